package state;

/** app.state.AppState under the name this package's callers import. */
public class AppState extends app.state.AppState {
}
