package com.ralvefen.yiwuhuanwu.mine.bean;

/**
 * The seconds left until a share starts and until it ends (share_end_time).
 */
public class StartEndTimeBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long start_time;
        private long end_time;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
