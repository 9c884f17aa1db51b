/*
 * Runs a publish screen where a user attaches up to six images and fills a title, category,
 * address and description, then either a time period and mailing method (type 1) or a price (any
 * other type), and uploads them through NetApi. onCreate reads the mode from the intent, shows the
 * rows for that mode, loads categories asynchronously and fills the fixed picker lists. Each
 * picker writes its choice into the right text and the tag of a row's text view, and release reads
 * those tags back, so the tags are the state the pickers and release share. Images come back from
 * the image picker and the address from the map screen, both through onActivityResult. A
 * successful upload sends a command message to every contact on a background thread and shows a
 * result dialog that closes the screen after two seconds.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ralvefen.yiwuhuanwu.MyApplication;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.ClassBean;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.PicSelectAdapter;
import com.ralvefen.yiwuhuanwu.mine.bean.StringBean;
import com.ralvefen.yiwuhuanwu.mine.util.GlideImageLoader;
import com.ralvefen.yiwuhuanwu.mine.weight.OrdinaryView;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//发布分享
public class IssueShareActivity extends BaseActivity {

    @BindView(R.id.issue_exchange_sure_tv)
    TextView mIssueExchangeSureTv;

    @BindView(R.id.issue_exchange_describe_et)
    EditText mIssueExchangeDescribeEt;
    @BindView(R.id.issue_exchange_imgs_rv)
    RecyclerView mIssueExchangeImgsRv;
    /**
     * Its right text holds the address returned by the map screen, and release requires it to be
     * non-empty.
     */
    @BindView(R.id.adress_ll)
    OrdinaryView mAdressLl;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Its right text view's tag holds the chosen period in days as a string, such as "3"; release
     * sends that tag as the time value in share mode.
     */
    @BindView(R.id.huodong)
    OrdinaryView mHuodong;
    /**
     * Its right text view's tag holds the mailing method code "1", "2" or "3", set by
     * initMailPicker.
     */
    @BindView(R.id.youji)
    OrdinaryView mYouji;

    /**
     * Its right text holds the price as "¥ " plus a float, which release strips of the currency
     * sign in exchange mode.
     */
    @BindView(R.id.valoue)
    OrdinaryView mValoue;
    /**
     * Its right text view's tag holds "parentId,childId" once a child category is chosen, and is
     * null otherwise.
     */
    @BindView(R.id.fenlei)
    OrdinaryView mFenlei;

    @BindView(R.id.share_edit)
    EditText mShareEdit;

    /**
     * Free image slots. It starts at 6, drops by the number of images each picker result returns
     * and rises by one on each delete callback; release treats exactly 6 as no images chosen.
     */
    private int mMaxCount = 6;
    private List mData = new ArrayList<>();
    /**
     * 1, the default when the extra is missing, selects share mode with time and mailing rows; any
     * other value selects exchange mode with the price row.
     */
    private int type;

    private ImagePicker mImagePicker;
    private ArrayList<ImageItem> mImages;
    /**
     * Request code 0 for the image picker; the map screen uses request code 1, so onActivityResult
     * can tell the two results apart.
     */
    private int IMAGE_PICKER = 0;
    private PicSelectAdapter mPicSelectAdapter;
    /**
     * Filled in initData with three entries, "2 天" to "4 天"; a list index plus 2 gives the number
     * of days.
     */
    private ArrayList<StringBean> timeItems = new ArrayList<>();
    private ArrayList<StringBean> mailItems = new ArrayList<>();

    /**
     * goods and goodsChildren are parallel lists. Index i in goods is a parent category, and
     * goodsChildren.get(i) holds that parent's children, as the two-level picker expects.
     */
    ArrayList<ClassBean.DataBean.ChildBean> goods = new ArrayList<>();
    List<List<ClassBean.DataBean.ChildBean>> goodsChildren = new ArrayList<>();
    /**
     * Coordinates sent with the upload. They come from the location listener or from the map
     * screen's result, whichever wrote last, and stay 0.0 if neither has.
     */
    private double mLatitude;
    private double mLongitude;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_issue_share;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initRecycler();
        initImagePicker();
    }


    /**
     * Sets up a single, high-accuracy location fix whose result goes to mLocationListener.
     * Stopping before starting makes any request already running restart with the new options.
     */
    private void initMap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位模式
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public AMapLocationClient  mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 means the fix succeeded. On any other code the previous
            // coordinates are kept and only a log line is written.
            if (aMapLocation.getErrorCode() == 0) {
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };
    /**
     * Sets the mode, loads categories from the network and fills the fixed time and mailing lists.
     */
    private void initData() {
        type = getIntent().getIntExtra("type", 1);
        if (type!=1){
            mTitleBar.setTitle("发布交换信息");
            mHuodong.setVisibility(View.GONE);
            mYouji.setVisibility(View.GONE);
            mValoue.setVisibility(View.VISIBLE);
        }else {
            mHuodong.setVisibility(View.VISIBLE);
            mYouji.setVisibility(View.VISIBLE);
            mValoue.setVisibility(View.GONE);
        }

        // Categories arrive asynchronously. Until this succeeds, the category picker does nothing.
        // On failure the message shows and the lists stay empty, so the picker never opens.
        NetApi.get().classification(new Bean01Callback<ClassBean>() {
            @Override
            public void onSuccess(ClassBean classBean) {
                List<ClassBean.DataBean> classData = classBean.data;
                for (ClassBean.DataBean classDatum : classData) {
                    // The parent is wrapped as a ChildBean so both picker levels share one item
                    // type; adding the parent and its children in the same iteration keeps goods
                    // and goodsChildren index-aligned.
                    goods.add(new ClassBean.DataBean.ChildBean(classDatum.class_id,classDatum.class_name));
                    goodsChildren.add(classDatum.child);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });

        // i runs 2, 3 and 4, so index 0 is "2 天"; initTimePicker relies on this by storing index
        // plus 2 as the tag.
        for (int i = 2; i < 5; i++) {
            timeItems.add(new StringBean(i +" 天"));
        }
        // The order fixes the codes: index plus 1 becomes the tag, so 到付 is "1", 包邮 is "2" and 自取
        // is "3".
        mailItems.add(new StringBean("到付"));
        mailItems.add(new StringBean("包邮"));
        mailItems.add(new StringBean("自取"));
    }

    //初始化RecyclerView
    private void initRecycler() {
        // Columns follow the slot count at setup time only. Later changes to mMaxCount do not
        // resize the grid.
        mIssueExchangeImgsRv.setLayoutManager(new GridLayoutManager(getActivity(), mMaxCount));
        mPicSelectAdapter = new PicSelectAdapter(this);
        mIssueExchangeImgsRv.setAdapter(mPicSelectAdapter);
        mPicSelectAdapter.setNewData(mData);

        // add opens the picker limited to the current free slots. Example: after 4 images are
        // returned mMaxCount is 2, so the next launch allows at most 2 more.
        mPicSelectAdapter.setClickListener(new PicSelectAdapter.ClickListener() {
            @Override
            public void add(int position) {
                mImagePicker.setSelectLimit(mMaxCount);
                Intent picture = new Intent(getActivity(), ImageGridActivity.class);
                // The result comes back to onActivityResult with request code 0.
                startActivityForResult(picture, IMAGE_PICKER);
            }
            @Override
            public void delete() {
                mMaxCount++;

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent checks follow, one for the image picker's result code and one for the
        // map screen's request code 1 with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // Images are only taken when the picker returns its items result code. Any other result
        // code skips this branch.
        if (resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == IMAGE_PICKER) {
                // The returned items are appended after any images already in the grid, and the
                // free slot count drops by their number. Example: 6 free and 4 returned leaves 2.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mMaxCount -= mImages.size();
                for (int i = 0; i < mImages.size(); i++) {
                    mPicSelectAdapter.addData(mImages.get(i));
                }
            } else {
                // Reached when the picker's result code arrives but the data is null or the
                // request code is not the image picker's.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1){
            if (data!=null){
                // Coordinates from the map screen replace any location fix; missing extras fall
                // back to 0.
                mAdressLl.setRightText(data.getStringExtra("address"));
                mLatitude = data.getDoubleExtra("mLatitude",0);
                mLongitude = data.getDoubleExtra("mLongitude",0);
            }
        }
    }


    @OnClick({R.id.issue_exchange_sure_tv, R.id.adress_ll,R.id.huodong,R.id.youji,R.id.valoue,R.id.fenlei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.issue_exchange_sure_tv://发布
                release();
                break;
            case R.id.adress_ll://地址:
                // Request code 1 matches the address branch in onActivityResult.
                startActivityForResult(new Intent(this, MapViewActivity.class), 1);
                break;
            case R.id.huodong:
                initTimePicker();
                break;
            case R.id.youji:
                initMailPicker();
                break;
            case R.id.valoue:
                showMyDialog();
                break;
            case R.id.fenlei:
                initKindsPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: images, title, category, address, description, then the fields
     * of the current mode. The first failing check shows one toast and returns before any upload
     * starts.
     */
    private void release() {
        String title = mShareEdit.getText().toString();
        String address = mAdressLl.getRightText();
        String time = (String) mHuodong.getRightTv().getTag();
        String mailingMethod = (String) mYouji.getRightTv().getTag();
        String content = mIssueExchangeDescribeEt.getText().toString();
        String price = mValoue.getRightText();


        if (mMaxCount==6){
            showOneToast("请选择图片!");
            return;
        }

        if (title==null||title.length()==0){
            showOneToast("请输入标题!");
            return;
        }

        // Null when no category was picked or when a parent without children was picked, since
        // initKindsPicker clears the tag in that case.
        String shops = (String) mFenlei.getRightTv().getTag();
        if (shops==null){
            showOneToast("请输入选择商品分类!");
            return;
        }
        // The tag always has the form "parentId,childId" when non-null. Example: "3,17" gives
        // split[0] "3" and split[1] "17", sent as the two category ids.
        String[] split = shops.split(",");


        if (address==null||address.length()==0){
            showOneToast("请选择地址!");
            return;
        }

        if (content==null||content.length()==0){
            showOneToast("请输入描述物品的内容!");
            return;
        }
        List<File> list = new ArrayList<>();
        // Files are built from every adapter item's path, in grid order.
        for (ImageItem item : mPicSelectAdapter.getData()) {
            list.add(new File(item.path));
        }
        Intent intent = getIntent();
        // Read again from the intent with the same default of 1, so the branch matches the rows
        // initData showed.
        int  type = intent.getIntExtra("type", 1);
        if (type==1){

            if (time==null){
                showOneToast("请选择时间周期!");
                return;
            }

            if (mailingMethod==null){
                showOneToast("请选择邮寄方式!");
                return;
            }

            // The waiting dialog is closed by sendMsg on success or by onFailure.
            showWaitingDialog("发布中,请稍后...", false);
            NetApi.get().release(list,title,split[0],split[1],address, mLatitude, mLongitude,time,mailingMethod,content, new Bean01Callback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean codeBean) {
                    // sendMsg dismisses the waiting dialog; the result dialog then finishes the
                    // activity after its delay.
                    sendMsg();
                    showSaveDialog(true, "");

                }
                @Override
                public void onFailure(String message, Throwable tr) {
                    showSaveDialog(false, message);
                    dismissWaitingDialog();
                    showOneToast(message);
                }
            });
        }else {

            if (price==null||price.length()==0){
                showOneToast("请输入价格!");
                return;
            }
            // Only the currency sign is removed. Example: "¥ 12.0" becomes " 12.0", with the
            // leading space kept.
            price = price.replace("¥","");
            showWaitingDialog("发布中,请稍后...", false);
            NetApi.get().releaseExchange(list,title,split[0],split[1],address, mLatitude, mLongitude,price,content, new Bean01Callback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean codeBean) {
                    sendMsg();
                    showSaveDialog(true, "");
                }
                @Override
                public void onFailure(String message, Throwable tr) {
                    // In exchange mode a failure shows the result dialog with the message but no
                    // toast.
                    showSaveDialog(false, message);
                    dismissWaitingDialog();
                }
            });
        }

    }

    /**
     * Notifies every contact of the new post with a command message whose action is "action1". The
     * contact fetch and the sends run on a new thread so these blocking calls stay off the calling
     * thread. A HyphenateException stops the remaining sends and is only printed.
     */
    private void sendMsg() {
        new Thread(){
            @Override
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();

                    for (String username : usernames) {
                        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        String action = "action1";//action可以自定义
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
                        cmdMsg.setTo(username);
                        cmdMsg.addBody(cmdBody);
                        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }
        }.start();

        // Runs at once on the calling thread without waiting for the sends to finish.
        dismissWaitingDialog();
    }


    /**
     * Shows the three mailing options in a single-column picker. The tag stores the index plus 1;
     * choosing 包邮 at index 1 stores "2".
     */
    private void initMailPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = mailItems.get(options1).getPickerViewText();
                mYouji.setRightText(tx);
                mYouji.getRightTv().setTag(""+(options1+1));
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(mailItems);
        pvOptions.show();
    }

    /**
     * Shows a success or failure dialog and dismisses it after 2000 ms; only on success is the
     * activity finished too. msg is used only on failure.
     */
    private void showSaveDialog(final boolean success, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_save_state_layout, null);
        ImageView stateIv = v.findViewById(R.id.dialog_save_state_iv);
        TextView textTv = v.findViewById(R.id.dialog_save_state_tv);

        if (success) {
            stateIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_complete));
            textTv.setText("发布成功！");
        } else {
            stateIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wrong));
            textTv.setText(msg);
        }

        final Dialog dialog = builder.create();
        //设置软键盘问题
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The custom view is set after show because the dialog installs its own content when it is
        // first shown, so setting it afterwards replaces that content.
        dialog.show();
        //为获取焦点的Dialog 设置布局
        dialog.getWindow().setContentView(v);

        MyApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (success) {
                    finish();
                }
            }
        }, 2000);
    }


    /**
     * Returns without opening anything while the category lists are still empty, for example
     * before the classification request succeeds or after it fails.
     */
    private void initKindsPicker() {

        if (goods.size()==0||goodsChildren.size()==0)return;
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx ;
                // For a parent with no children, the parent's name is shown but the tag is
                // cleared, so release rejects the choice. Otherwise the tag joins the parent and
                // child ids, such as "3,17".
                List<ClassBean.DataBean.ChildBean> childBeans = goodsChildren.get(options1);
                if (childBeans==null||childBeans.size()==0){
                    tx = goods.get(options1).class_name;
                    mFenlei.getRightTv().setTag(null);
                }else {
                    tx = childBeans.get(options2).class_name;
                    mFenlei.getRightTv().setTag(goods.get(options1).class_id+","+childBeans.get(options2).class_id);
                }
                mFenlei.setRightText(tx);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // goods and goodsChildren must stay index-aligned, which initData ensures by adding to
        // both in one loop.
        pvOptions.setPicker(goods,goodsChildren);
        pvOptions.show();
    }

    /**
     * Shows the three periods in a single-column picker. The tag stores the index plus 2; choosing
     * "3 天" at index 1 stores "3".
     */
    private void initTimePicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = timeItems.get(options1).getPickerViewText();
                mHuodong.setRightText(tx);
                mHuodong.getRightTv().setTag(""+(options1+2));
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(timeItems);
        pvOptions.show();
    }


    /**
     * Configures the shared picker for multi-select with a camera entry and no cropping. The size
     * and output values below belong to the crop settings.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);        //显示拍照按钮
        mImagePicker.setMultiMode(true);         //是否多选
        mImagePicker.setCrop(false);              //允许裁剪
        mImagePicker.setSaveRectangle(true);    //是否按矩形区域保存
        // The picker is a shared instance. The add click resets this limit from mMaxCount before
        // every launch.
        mImagePicker.setSelectLimit(mMaxCount); //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);                        //裁剪框的宽度
        mImagePicker.setFocusHeight(800);
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
    }

    /**
     * Opens a dialog for the exchange price. The inflated layout becomes the content after show
     * and replaces what the builder set, so the visible field is dialog_edit_et.
     */
    private void showMyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(new EditText(this));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_layout, null);
        final EditText textEt = v.findViewById(R.id.dialog_edit_et);
        textEt.setHint(getResources().getString(R.string.issue_exchange_07));
        TextView sureBtn = v.findViewById(R.id.dialog_edit_sure_tv);

        textEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final Dialog dialog = builder.create();
        //设置软键盘问题
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        //为获取焦点的Dialog 设置布局
        dialog.getWindow().setContentView(v);
        // The dialog is dismissed only when the text parses as a float, so a value that fails to
        // parse keeps it open with a toast.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onClick(View view) {
                String text = textEt.getText().toString();
                if(!text.isEmpty()){
                    // The value is reformatted through float. Example: "12" is shown as "¥ 12.0".
                    // An empty entry, or one that is no number such as ".", leaves the dialog open.
                    try {
                        mValoue.setRightText("¥ "+Float.parseFloat(text));
                        dialog.dismiss();
                    } catch (NumberFormatException e) {
                        showOneToast("请输入价格!");
                    }
                }
            }
        });
    }



}
