package cn.ralvefen.commonlibrary.okgo.translator;

/**
 * Turns a request's failure into the text shown to the user.
 */
public interface ErrorTranslator {
    String translate(Throwable e);
}
