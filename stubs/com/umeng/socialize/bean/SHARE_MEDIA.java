/* Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves:
 * the share targets the app offers. */
package com.umeng.socialize.bean;

/**
 * Umeng defines many more targets than these four.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SMS,
    EMAIL
}
