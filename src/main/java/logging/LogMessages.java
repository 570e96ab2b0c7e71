package logging;

/** util.LogMessages under the name this package's callers import. */
public class LogMessages extends util.LogMessages {
}
