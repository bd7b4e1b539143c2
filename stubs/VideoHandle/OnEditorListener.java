/*
 * Stand-in for the EpMedia editor's listener of one edit.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
