/*
 * Stateless singleton OnError that forwards each ErrorInfo to
 * VersionToolUtils._lambda$appUpdate2$3 and rethrows any Throwable from it unwrapped.
 */
package com.hc.juniu.tool;

import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;

/**
 * 实现了 接口 OnError 的 Lambda 表达式的主体进行抽取.
 */
public final class AppUpdateOnError implements OnError {
    public static final AppUpdateOnError INSTANCE = new AppUpdateOnError();

    private AppUpdateOnError() {}

    // implement interface method
    // 最终要回调的方法
    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            VersionToolUtils._lambda$appUpdate2$3(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出未声明的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions escape undeclared; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
