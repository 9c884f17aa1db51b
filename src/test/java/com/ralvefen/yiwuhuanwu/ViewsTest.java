package com.ralvefen.yiwuhuanwu;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvefen.yiwuhuanwu.home.adapter.AnnounceAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.BlackListAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.MyNumberAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.CanyuBean;
import com.ralvefen.yiwuhuanwu.home.bean.MyBlackListBean;
import com.ralvefen.yiwuhuanwu.home.bean.MyCodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.ShareListBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.IssueShareAdapter;
import com.ralvefen.yiwuhuanwu.mine.weight.OrdinaryView;
import com.ralvefen.yiwuhuanwu.mine.weight.TimerTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's own views: list rows that a list reuses, the countdown, and a form row's text size. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private Activity screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
    }

    /** The row view of the first item, bound again to the second, as a list does when it reuses a row. */
    private <T> View reused(BaseRecyclerAdapter<T> adapter, List<T> items) {
        adapter.setNewData(items);
        BaseRecyclerAdapter.CommonHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnItem() {
        // my drawn shares: a winner's row, then a loser's, who has no review or receipt to give
        View drawn = reused(new AnnounceAdapter(screen, "2"), new Gson().fromJson("{\"data\":["
                + "{\"is_winning\":\"1\",\"is_comment\":\"0\",\"winning_code\":\"10000001\",\"share_id\":\"1\"},"
                + "{\"is_winning\":\"0\",\"is_comment\":\"0\",\"winning_code\":\"10000001\",\"share_id\":\"2\"}]}", CanyuBean.class).data);
        assertEquals(View.GONE, drawn.findViewById(R.id.an_adapter_tv1).getVisibility());
        assertEquals(View.GONE, drawn.findViewById(R.id.an_adapter_tv2).getVisibility());

        // my blacklist: a man, then a woman
        View blocked = reused(new BlackListAdapter(screen), new Gson().fromJson(
                "{\"data\":[{\"fnickname\":\"甲\",\"sex\":\"1\"},{\"fnickname\":\"乙\",\"sex\":\"2\"}]}", MyBlackListBean.class).data);
        assertEquals(R.mipmap.ic_female, shadowOf(((ImageView) blocked.findViewById(R.id.im_blacklist)).getDrawable()).getCreatedFromResId());

        // my codes: the winning one, then another
        MyNumberAdapter codes = new MyNumberAdapter(screen);
        codes.setWinningCode("10000001");
        TextView code = reused(codes, new Gson().fromJson("{\"data\":{\"code_list\":[{\"code\":\"10000001\"},{\"code\":\"10000002\"}]}}",
                MyCodeBean.class).data.code_list).findViewById(R.id.iten_tv);
        assertNull(code.getBackground());
        assertEquals(screen.getResources().getColor(R.color.text_dark), code.getCurrentTextColor());

        // my shares: a finished one, then one not started, which can still be cancelled
        TextView button = reused(new IssueShareAdapter(screen), new Gson().fromJson("{\"data\":["
                + "{\"status\":2,\"share_id\":\"1\",\"title\":\"甲\"},{\"status\":0,\"share_id\":\"2\",\"title\":\"乙\"}]}",
                ShareListBean.class).data).findViewById(R.id.item_issue_share_cancel_tv);
        assertEquals("取消", button.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.text_dark), button.getCurrentTextColor());
    }

    @Test
    public void aCountdownEndsOnTimeAndTicksOnceASecond() {
        TimerTextView timer = new TimerTextView(screen, null);
        screen.setContentView(timer);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int[] ends = {0};
        timer.setDownTimeListener(() -> ends[0]++);
        // less than a second left: over at once
        timer.setTimes(0);
        assertEquals(1, ends[0]);
        // a day and a second: over a day later, not two
        timer.setTimes(86401000);
        assertEquals("24:00:00", timer.getText().toString());
        looper.idleFor(Duration.ofSeconds(86399));
        assertEquals(1, ends[0]);
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(2, ends[0]);
        // stopped, as when the screen pauses, and set again within the second
        timer.setTimes(10000);
        looper.idleFor(Duration.ofMillis(500));
        timer.stopRun();
        timer.setTimes(10000);
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals("00:00:08", timer.getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aFormRowTakesItsTextSizeAsTheLayoutGivesIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ov_textSize, "20px").build();
        OrdinaryView row = new OrdinaryView(screen, attrs);
        assertEquals(20f, ((TextView) row.findViewById(R.id.left_title_tv)).getTextSize(), 0.01f);
    }
}
