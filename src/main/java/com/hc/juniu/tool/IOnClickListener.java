/*
 * Callback interface whose single method receives the clicked View.
 */
package com.hc.juniu.tool;

import android.view.View;

/**
 *
 * 点击事件类
 */

public interface IOnClickListener {
    void onClick(View v);

}
