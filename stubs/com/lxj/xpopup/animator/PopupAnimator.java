/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the type returned by
 * BasePopupView.getPopupAnimator(). The stand-in popups appear and disappear without animation,
 * so the type carries no members. */
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
