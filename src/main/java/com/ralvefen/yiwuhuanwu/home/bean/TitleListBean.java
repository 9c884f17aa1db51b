/*
 * Holds a response whose data has two lists of ExchangBean.Exchang entries, share_goods and
 * goodLsit.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class TitleListBean {


    public String code;
    public String msg;
    public TitleList data;

    public class TitleList {
        public List<ExchangBean.Exchang> share_goods;
        public List<ExchangBean.Exchang> goodLsit;
    }


}
