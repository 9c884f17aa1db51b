/*
 * Holds a reply with a code, a message and a list of id and num pairs.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class isCouponBean {

    public String code;
    public String msg;
    public List<isCoupon> data;

   public class isCoupon{
       public String id;
       public String num;
   }
}
