/*
 * Maps a thrown error to a message for display. HTTP and JSON parse failures get fixed texts,
 * while an ApiException or any other error passes through its own message, which may be null.
 */
package cn.ralvefen.commonlibrary.okgo.translator;

import cn.ralvefen.commonlibrary.okgo.exception.ApiException;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

/**
 * 批注 : 错误转换器实现的示例
 */
public class DefaultErrorTranslator implements ErrorTranslator {
    @Override
    public String translate(Throwable e) {
        if (e instanceof HttpException) {//服务器异常
            return "服务器异常";
        } else if (e instanceof JsonParseException) {//Json解析出现异常
            return "网络接口异常";
        } else if (e instanceof ApiException) {//自定义异常
            return e.getMessage();
        } else {//其它的异常
            return e.getMessage();
        }
    }
}
