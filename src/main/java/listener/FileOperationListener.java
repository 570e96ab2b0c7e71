/*
 * A plain interface with four abstract callbacks and no defaults, so every direct implementer must
 * define all four.
 */
package listener;

/**
 * Result of showing an interstitial: started (shown), failed (no ad or not shown), completed
 * (closed) or cancelled. listeners., callbacks. and app.listeners.FileOperationListener are this
 * listener under other method names.
 */
public interface FileOperationListener {
    void onStarted();

    void onFailed();

    void onCompleted();

    void onCancelled();
}
