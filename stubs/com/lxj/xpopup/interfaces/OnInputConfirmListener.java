/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: listener of the built-in
 * confirm popups. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
