/*
 * Lets the user fill in and submit an exchange listing. The form takes a title and price prefilled
 * from a "data" intent extra, a two-level goods category, an address returned by a map screen, a
 * description, up to five photos, and the device position from a single location fix. onCreate
 * fills the form, starts the location request, sets up the photo grid and the shared image picker,
 * and fetches the category tree asynchronously into goods and goodsChildren. Clicks arrive in
 * onViewClicked, which opens the category picker, the map screen, the price dialog or release.
 * release checks each input in turn and otherwise uploads the photos and fields with the passed
 * item's id, then shows a result dialog that closes itself.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralvefen.yiwuhuanwu.home.bean.SoldOutBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.PicSelectAdapter;
import com.ralvefen.yiwuhuanwu.mine.util.GlideImageLoader;
import com.ralvefen.yiwuhuanwu.mine.weight.OrdinaryView;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IssueExchangeMassageActivity extends BaseActivity {


    @BindView(R.id.fenlei)
    OrdinaryView mFenlei;
    @BindView(R.id.huodong)
    OrdinaryView mHuodong;
    @BindView(R.id.youji)
    OrdinaryView mYouji;
    @BindView(R.id.adress_ll)
    OrdinaryView mAdressLl;
    @BindView(R.id.valoue)
    OrdinaryView mValoue;
    @BindView(R.id.share_edit)
    EditText mShareEdit;
    @BindView(R.id.issue_exchange_describe_et)
    EditText mIssueExchangeDescribeEt;
    @BindView(R.id.issue_exchange_imgs_rv)
    RecyclerView mIssueExchangeImgsRv;
    @BindView(R.id.issue_exchange_sure_tv)
    TextView mIssueExchangeSureTv;

    /**
     * Remaining photo slots: it starts at 5, drops by the number of images each picker result
     * adds, and rises by one per deletion in the grid, so it stays 5 minus the grid's image count.
     * For example, picking 3 images leaves 2, which becomes the picker's limit on the next add.
     */
    private int mMaxCount = 5;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Backing list handed to the adapter at setup; picked images are later appended through the
     * adapter rather than added here directly.
     */
    private List mData = new ArrayList<>();
    private PicSelectAdapter mPicSelectAdapter;
    private CityPickerView mPicker;
    /**
     * Request code for the image picker; the map screen is started with request code 1.
     */
    private int IMAGE_PICKER = 0;
    private ArrayList<ImageItem> mImages;
    private ImagePicker mImagePicker;


    /**
     * Item passed in under the "data" extra; its price and title prefill the form and its id is
     * sent with the edit request.
     */
    SoldOutBean.DataBean dataBean;
    /**
     * goods and goodsChildren are parallel lists: index i of goodsChildren holds the children of
     * goods[i], as the two-level picker expects. Both stay empty until the classification request
     * succeeds.
     */
    ArrayList<ClassBean.DataBean.ChildBean> goods = new ArrayList<>();
    List<List<ClassBean.DataBean.ChildBean>> goodsChildren = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.activity_issue_share;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initMap();
        initRecycler();
        initImagePicker();
        initCity();
    }

    //定位
    public AMapLocationClient mLocationClient = null;
    /**
     * Set only by a successful fix, so both stay 0.0 until one arrives; release treats that pair
     * as no location.
     */
    private double mLatitude;
    private double mLongitude;

    private void initMap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        option.setOnceLocation(true);//获取一次定位结果：
        option.setOnceLocationLatest(true);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
            // Stopping before starting means a client that is already running begins a fresh
            // one-shot request.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 means success; on failure the earlier coordinates are kept and
            // the error is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Stops the one-shot request in case the activity closes before a fix arrives.
        mLocationClient.stopLocation();
        super.onDestroy();
    }

    private void initCity() {
        mPicker = new CityPickerView();
        mPicker.init(this);
    }

    private void initData() {
        // Without the extra the title starts empty and the value row keeps its default; a price of
        // 35 is shown as "¥35", which release strips back to "35".
        dataBean = getIntent().getParcelableExtra("data");
        if (dataBean != null) {
            mValoue.setRightText("¥" + dataBean.price);
            mShareEdit.setText(dataBean.title);
        }
        mTitleBar.setTitle("发布交换信息");
        // Only the category, address and value rows stay visible in this form.
        mHuodong.setVisibility(View.GONE);
        mYouji.setVisibility(View.GONE);
        mValoue.setVisibility(View.VISIBLE);

        // Runs asynchronously. Failure shows its message and leaves both lists empty, so the
        // category picker then does nothing.
        NetApi.get().classification(new Bean01Callback<ClassBean>() {
            @Override
            public void onSuccess(ClassBean classBean) {
                List<ClassBean.DataBean> classData = classBean.data;
                // Each parent is rebuilt as a ChildBean from its id and name, so both picker
                // columns hold the same item type.
                for (ClassBean.DataBean classDatum : classData) {
                    goods.add(new ClassBean.DataBean.ChildBean(classDatum.class_id, classDatum.class_name));
                    goodsChildren.add(classDatum.child);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    private void initRecycler() {
        // The span count is read once here, while mMaxCount is still 5, so later changes to
        // mMaxCount do not alter the grid.
        mIssueExchangeImgsRv.setLayoutManager(new GridLayoutManager(getActivity(), mMaxCount));
        mPicSelectAdapter = new PicSelectAdapter(this);
        mIssueExchangeImgsRv.setAdapter(mPicSelectAdapter);
        mPicSelectAdapter.setNewData(mData);
        mPicSelectAdapter.setClickListener(new PicSelectAdapter.ClickListener() {
            @Override
            public void add(int position) {
                // The picker is a shared singleton, so its limit is refreshed to the remaining
                // slots before each launch; with 2 images already in the grid, at most 3 more can
                // be picked.
                mImagePicker.setSelectLimit(mMaxCount);
                Intent picture = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(picture, IMAGE_PICKER);
            }

            @Override
            public void delete() {
                // Frees one slot each time the adapter removes an image.
                mMaxCount = mMaxCount + 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image results are recognised by the picker's own result code, not by RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // With 5 free slots and 2 images picked, 3 slots remain, and each picked item is
                // appended to the grid.
                mMaxCount = mMaxCount - mImages.size();
                for (int i = 0; i < mImages.size(); i++) {
                    mPicSelectAdapter.addData(mImages.get(i));
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // The map screen answers with RESULT_OK and an "address" extra; any RESULT_OK reply that
        // carries data is read here, whatever its request code.
        if (resultCode == RESULT_OK && data != null) {
            mAdressLl.setRightText(data.getStringExtra("address"));
        }
    }

    @OnClick({R.id.fenlei, R.id.adress_ll, R.id.valoue, R.id.issue_exchange_sure_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fenlei:
                initKindsPicker();
                break;
            case R.id.adress_ll:
                // Request code 1 marks the map screen; its reply is read in onActivityResult.
                startActivityForResult(new Intent(this, MapViewActivity.class), 1);
                break;
            case R.id.valoue:
                showMyDialog();
                break;
            case R.id.issue_exchange_sure_tv:
                release();
                break;
        }
    }

    private void release() {
        // Checks run in a fixed order: photos, title, category, address, description, location,
        // then price. The first failure shows its toast and returns without sending anything.
        String title = mShareEdit.getText().toString();
        String address = mAdressLl.getRightText();
        String tag = (String) mHuodong.getRightTv().getTag();
        String tag1 = (String) mYouji.getRightTv().getTag();
        String content = mIssueExchangeDescribeEt.getText().toString();
        String price = mValoue.getRightText();

        // Five free slots means no photo has been added yet.
        if (mMaxCount == 5) {
            showOneToast("请选择图片!");
            return;
        }
        if (title == null || title.length() == 0) {
            showOneToast("请输入标题!");
            return;
        }
        String shops = (String) mFenlei.getRightTv().getTag();
        // The tag stays null until a child category is picked, and it is reset to null when a
        // parent without children is picked.
        if (shops == null) {
            showOneToast("请输入选择商品分类!");
            return;
        }
        // The tag has the form "parentId,childId"; for example "3,17" splits into "3" and "17",
        // which are sent as the two category ids.
        String[] split = shops.split(",");
        if (address == null || address.length() == 0) {
            showOneToast("请选择地址!");
            return;
        }

        if (content == null || content.length() == 0) {
            showOneToast("请输入描述物品的内容!");
            return;
        }

        // Both coordinates at 0.0 is the untouched default, so it is taken as a missing fix.
        if (mLatitude == 0 && mLongitude == 0) {
            showOneToast("定位失败,请在设置中开启定位权限后发布!");
            return;
        }

        List<File> list = new ArrayList<>();
        // Each image in the grid is uploaded from its local path.
        for (ImageItem image : mPicSelectAdapter.getData()) {
            list.add(new File(image.path));
        }

        if (price == null || price.length() == 0) {
            showOneToast("请输入价格!");
            return;
        }
        // Strips the currency sign added for display, so "¥35" becomes "35".
        price = price.replace("¥", "");

        // The waiting dialog cannot be cancelled by the user and is dismissed in both callbacks.
        showWaitingDialog("发布中,请稍后...", false);
        NetApi.get().editExchange(list, title, split[0], split[1], address, mLatitude, mLongitude, price, content, dataBean.id, new Bean01Callback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                dismissWaitingDialog();
                showSaveDialog(true);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showSaveDialog(false);
                dismissWaitingDialog();
                showOneToast(message);
            }
        });


    }

    /**
     * 省市区选择器
     */
    private void initCityPicker() {
        //获取地址信息
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mAdressLl.getRightTv().setText(province.getName() + city.getName() + district.getName());

            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(IssueExchangeMassageActivity.this, "已取消");
            }
        });
        mPicker.showCityPicker();
    }


    /**
     * Shows a check icon with a success text, or a cross icon with an error text, in a custom
     * layout.
     */
    private void showSaveDialog(boolean success) {

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_save_state_layout, null);

        ImageView stateIv = v.findViewById(R.id.dialog_save_state_iv);
        TextView textTv = v.findViewById(R.id.dialog_save_state_tv);
        if (success) {
            stateIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_complete));
            textTv.setText("发布成功！");
        } else {
            stateIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wrong));
            textTv.setText("返回的错误数据");
        }

        final Dialog dialog = alertBuilder.create();
        // Clearing this flag lets the dialog window take keyboard input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        // The custom view is set after show because the dialog builds its own content on show,
        // which would otherwise replace this view.
        dialog.getWindow().setContentView(v);
        // Closes itself after 2000 ms on the app's UI handler; the dialog has no button.
        MyApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }


    private void initKindsPicker() {

        // Does nothing until the category request has filled both lists.
        if (goods.size() == 0 || goodsChildren.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 indexes the parent in goods, and options2 indexes the child within that
                // parent's list.
                List<ClassBean.DataBean.ChildBean> childBeans = goodsChildren.get(options1);
                String tx;
                // A parent with no children shows its name but sets no tag, so release still asks
                // for a category.
                if (childBeans == null || childBeans.size() == 0) {
                    tx = goods.get(options1).class_name;
                    mFenlei.getRightTv().setTag(null);
                } else {
                    tx = childBeans.get(options2).class_name;
                    mFenlei.getRightTv().setTag(goods.get(options1).class_id+","+childBeans.get(options2).class_id);
                }

                mFenlei.setRightText(tx);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Passing both lists builds a two-level wheel whose second column follows the parent
        // chosen in the first.
        pvOptions.setPicker(goods, goodsChildren);//二级选择器
        pvOptions.show();

    }

    /**
     * 配置ImagePicker
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every screen that uses it;
        // the selection limit set here is refreshed before each launch.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setMultiMode(true);
        mImagePicker.setCrop(false);        //不进行裁剪
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setSelectLimit(mMaxCount);    //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    private void showMyDialog() {

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

        final EditText et = new EditText(this);
        // This builder view is replaced once setContentView installs the custom layout below.
        alertBuilder.setView(et);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_layout, null);
        final EditText textEt = v.findViewById(R.id.dialog_edit_et);
        textEt.setHint(getResources().getString(R.string.issue_exchange_07));
        TextView sureBtn = v.findViewById(R.id.dialog_edit_sure_tv);
        final Dialog dialog = alertBuilder.create();
        // Clearing the flag lets the EditText in the custom layout raise the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        dialog.getWindow().setContentView(v);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textEt.getText().toString();
                // Empty input keeps the dialog open; typing "120" shows "¥ 120" in the value row.
                if (!text.isEmpty()) {
                    mValoue.setRightText("¥ " + text);
                    dialog.dismiss();
                }
            }
        });
    }

}
