/* Stand-in for Luban's OnCompressListener (top.zibin.luban, 1.x), which no registry serves. Called
 * on the main thread. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
