/*
 * Profile editing screen. It fills its views from a UserInfoBean passed in the intent, lets the
 * user change nickname, avatar, background, sex, age and city, and uploads the result on save.
 * Edits are kept as view state, with text for display and tags for the values sent, and in the
 * txPath and bgPath fields, which save reads. The edits come from an activity result for the
 * nickname, ImagePicker results for the two images, OptionsPickerView for sex and age, and
 * CityPickerView for the city. onCreate sets up the pickers before any click handler can open one.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.UserInfoBean;
import com.ralvefen.yiwuhuanwu.home.view.PicBottenDialog;
import com.ralvefen.yiwuhuanwu.mine.bean.AgeBean;
import com.ralvefen.yiwuhuanwu.mine.bean.SexBean;
import com.ralvefen.yiwuhuanwu.mine.util.GlideImageLoader;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class InformationActivity extends BaseActivity {

    @BindView(R.id.left_title_tv)
    TextView mLeftTitleTv;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.information_touxiang_iv)
    ImageView mInformationTouxiangIv;
    @BindView(R.id.information_modify_touxiang_ll)
    LinearLayout mInformationModifyTouxiangLl;
    @BindView(R.id.information_name_tv)
    TextView mInformationNameTv;
    @BindView(R.id.information_name_ll)
    LinearLayout mInformationNameLl;
    @BindView(R.id.information_phone_num_tv)
    TextView mInformationPhoneNumTv;
    @BindView(R.id.information_phone_num_ll)
    LinearLayout mInformationPhoneNumLl;
    @BindView(R.id.information_city_tv)
    TextView mInformationCityTv;
    @BindView(R.id.information_city_ll)
    LinearLayout mInformationCityLl;
    @BindView(R.id.information_sex_tv)
    TextView mInformationSexTv;
    @BindView(R.id.information_sex_ll)
    LinearLayout mInformationSexLl;
    @BindView(R.id.information_age_tv)
    TextView mInformationAgeTv;
    @BindView(R.id.information_age_ll)
    LinearLayout mInformationAgeLl;
    @BindView(R.id.information_background_iv)
    ImageView mInformationBackgroundIv;
    @BindView(R.id.information_background_ll)
    LinearLayout mInformationBackgroundLl;
    @BindView(R.id.information_save_btn)
    Button mInformationSaveBtn;

    /**
     * Holds 0. onActivityResult takes its nickname branch when the resultCode equals this value.
     */
    private static final int REQUEST_CODE_NICKNAME = 0x000000;

    /**
     * These two markers tell the shared photo dialog whether a pick is meant for the avatar or for
     * the background. showBottomDialog compares them with equals.
     */
    private String TYPE_TOUXIANG = "type_touxiang";
    private String TYPE_BACKGROUND = "type_background";
    /**
     * Created once in initCity, and then reconfigured and reused each time the city row is tapped.
     */
    private CityPickerView mPicker;   //城市

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);

        // initData must run before any picker opens, because it fills the option lists. It runs
        // once; the lists are only appended to, so a second call would duplicate entries.
        initView();
        initData();
        // Configures the ImagePicker singleton, so its settings apply to every ImageGridActivity
        // started from showBottomDialog.
        initImagePicker();
        initCity();
    }

    private void initView() {
        // Everything below depends on this extra. Without it, the views keep their layout defaults
        // and the session check is skipped.
        UserInfoBean.DataBean user = getIntent().getParcelableExtra("data");
        if (user != null) {
            Glide.with(this).load(user.head_img).into(mInformationTouxiangIv);
            // An empty stored phone number ends the session. The chat client logs out, the local
            // user data and the three unread counters are cleared, and LoginActivity starts in a
            // new task.
            if (TextUtils.isEmpty(UserHelper.get().getPhone())) {

                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        dismissWaitingDialog();
                        UserHelper.get().logout();
                        Intent intent = new Intent(InformationActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops this activity and its back
                        // stack, so Back cannot return to the profile screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        EMClient.getInstance().logout(true);
                        PrefUtil.getDefault().saveInt("new_friend", 0);
                        PrefUtil.getDefault().saveInt("new_auction", 0);
                        PrefUtil.getDefault().saveInt("new_msg", 0);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, final String message) {
                        // The error callback may arrive off the main thread, so the toast is
                        // posted through runOnUiThread.
                        dismissWaitingDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(message);
                            }
                        });
                    }
                });
            }
            // The phone number comes from UserHelper, not from the passed bean. It is still set
            // here after the logout branch has been started.
            mInformationPhoneNumTv.setText(UserHelper.get().getPhone());
            Glide.with(this).load(user.user_background_img).into(mInformationBackgroundIv);
            mInformationNameTv.setText(user.nickname);
            // The views are filled with display text only and their tags stay unset, so save sends
            // null sex, age and address until the matching picker is used.
            mInformationCityTv.setText(user.name);
            mInformationAgeTv.setText(user.age);
            mInformationSexTv.setText(user.sex_name);
        }
    }

    private void initCity() {
        mPicker = new CityPickerView();
        mPicker.init(this);
    }

    private void initData() {
        initCityData();
        initAgeData();
        initSexData();
    }


    @OnClick({R.id.information_name_ll, R.id.information_modify_touxiang_ll, R.id.information_background_ll
            , R.id.information_city_ll, R.id.information_sex_ll, R.id.information_phone_num_ll, R.id.information_age_ll
            , R.id.information_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.information_name_ll:
                startActivityForResult(NickNameActivity.class, REQUEST_CODE_NICKNAME);
                break;
            case R.id.information_modify_touxiang_ll:
                showBottomDialog(TYPE_TOUXIANG);
                break;
            case R.id.information_background_ll:
                showBottomDialog(TYPE_BACKGROUND);
                break;
            case R.id.information_sex_ll:
                initSexPicker();
                break;
            case R.id.information_age_ll:
                initAgePicker();
                break;
            case R.id.information_city_ll:
                initCityPicker();
                break;
            case R.id.information_save_btn:
                save();
                break;
        }
    }

    private void save() {
        // The nickname is always read from the displayed text. Sex, age and address are sent only
        // when a picker has set a tag, and are null otherwise.
        String nickname = mInformationNameTv.getText().toString();
        String sex = null;
        String age = null;
        String address = null;
        if (mInformationSexTv.getTag() != null) {
            sex = (String) mInformationSexTv.getTag();
        }
        if (mInformationAgeTv.getTag() != null) {
            age = (String) mInformationAgeTv.getTag();
        }
        if (mInformationCityTv.getTag() != null) {
            address = (String) mInformationCityTv.getTag();
        }

        // A file is built only when an image was picked on this screen and its path was stored.
        // Otherwise null is passed for that image.
        File txFile = null;
        if (txPath != null) {
            txFile = new File(txPath);
        }
        File bgFile = null;
        if (bgPath != null) {
            bgFile = new File(bgPath);
        }

        // Both callbacks dismiss the waiting dialog, so it stays up until the request ends either
        // way. Success changes no local state and leaves the activity open.
        showWaitingDialog("信息保存中,请稍后...!", false);
        NetApi.get().updateUser(nickname, sex, age, address, txFile, bgFile, new Bean01Callback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                showOneToast("保存成功!");
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname branch is chosen by resultCode equal to 0. The image branches are chosen by
        // ImagePicker.RESULT_CODE_ITEMS, and then by requestCode, which picks the target view and
        // the path field.
        if (resultCode == REQUEST_CODE_NICKNAME) {
            if (data != null) {
                String nickname = data.getStringExtra("nickname");
                mInformationNameTv.setText(nickname);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            GlideImageLoader imageLoader = new GlideImageLoader();
            // Camera results (REQUEST_CODE_SELECT_*) and album results (IMAGE_PICKER_*) are
            // handled the same way: the first item's path is shown and stored. The selection limit
            // of 1 makes that item the only one.
            if (data != null && requestCode == IMAGE_PICKER_TOUXIANG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imageLoader.displayImage(this, images.get(0).path, mInformationTouxiangIv, 0, 0);
                txPath = images.get(0).path;
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_TOUXIANG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imageLoader.displayImage(this, images.get(0).path, mInformationTouxiangIv, 0, 0);
                txPath = images.get(0).path;
            } else if (data != null && requestCode == IMAGE_PICKER_BACKGROUND) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imageLoader.displayImage(this, images.get(0).path, mInformationBackgroundIv, 0, 0);
                bgPath = images.get(0).path;
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_BACKGROUND) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imageLoader.displayImage(this, images.get(0).path, mInformationBackgroundIv, 0, 0);
                bgPath = images.get(0).path;
            } else {
                // Reached when data is null, or when the request code is none of the four image
                // codes.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private ArrayList<SexBean> sexItems = new ArrayList<>();

    /**
     * 性别
     */
    private void initSexPicker() {
        // A new picker is built on each tap over the shared sexItems list, so initSexData must
        // already have filled that list.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = sexItems.get(options1).getPickerViewText();
                        mInformationSexTv.setText(tx);
                        // The tag sent as sex is the 1-based position, so the first item gives "1"
                        // and the second gives "2".
                        mInformationSexTv.setTag((options1 + 1) + "");
                    }
                })
                .setTitleText("性别")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(sexItems);
        pvOptions.show();
    }

    /**
     * 性别添加数据
     */
    private void initSexData() {
        sexItems.add(new SexBean("男"));
        sexItems.add(new SexBean("女"));
    }

    private ArrayList<AgeBean> ageItems = new ArrayList<>();
    /**
     * 年龄
     */
    private void initAgePicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = ageItems.get(options1).getPickerViewText();
                        mInformationAgeTv.setText(tx);
                        // The age tag is the 0-based position. This equals the age, because
                        // initAgeData fills "0"–"99" in order; picking "25" stores "25".
                        mInformationAgeTv.setTag(options1 + "");
                        Toast.makeText(InformationActivity.this, tx, Toast.LENGTH_SHORT).show();
                    }
                })
                .setTitleText("年龄")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The same ageItems list backs every age picker, and initAgeData gives it 100 entries.
        pvOptions.setPicker(ageItems);
        pvOptions.show();
    }

    /**
     * 年龄添加数据
     */
    private void initAgeData() {
        // The tag in initAgePicker stores the position, not the text. Any change to the start
        // value or step here would make the two differ.
        for (int i = 0; i < 100; i++) {
            ageItems.add(new AgeBean(i + ""));
        }
    }

    /**
     * 城市数据
     */
    private void initCityData() {
    }


    /**
     * 城市选择
     */
    private void initCityPicker() {
        // PRO_CITY_DIS shows three wheels, for province, city and district, so onSelected receives
        // all three beans.
        CityConfig cityConfig = new CityConfig.Builder().
                setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).build();
        mPicker.setConfig(cityConfig);
        // The config and the listener are set again on the same mPicker each time the city row is
        // tapped.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mInformationCityTv.setText(province.getName() + city.getName() + district.getName());
                // The display text and the tag sent as address are the same concatenation with no
                // separator. For example, province A, city B and district C give "ABC".
                mInformationCityTv.setTag(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
                showOneToast("已取消");
            }
        });
        mPicker.showCityPicker();
    }


    private void showBottomDialog(String type) {
        // A new dialog is built on each tap. Both callbacks capture type, which decides the
        // request code for each source.
        PicBottenDialog picBottenDialog = new PicBottenDialog(getActivity());
        picBottenDialog.setBtnOnClickListener(new PicBottenDialog.BtnOnClickListener() {
            @Override
            public void firstOnClick() {
                // The camera path differs from the album path only by this TAKE extra and by its
                // request codes.
                Intent takePictureIntent = new Intent(InformationActivity.this, ImageGridActivity.class);
                takePictureIntent.putExtra("TAKE", true);
                if (type.equals(TYPE_TOUXIANG)) {
                    startActivityForResult(takePictureIntent, REQUEST_CODE_SELECT_TOUXIANG);
                } else if (type.equals(TYPE_BACKGROUND)) {
                    startActivityForResult(takePictureIntent, REQUEST_CODE_SELECT_BACKGROUND);
                }
                // The dialog is dismissed right after launching the picker, because the result
                // arrives in onActivityResult and not here.
                picBottenDialog.dismiss();
            }

            @Override
            public void secondOnClick() {
                Intent intent = new Intent(InformationActivity.this, ImageGridActivity.class);
                if (type.equals(TYPE_TOUXIANG)) {
                    startActivityForResult(intent, IMAGE_PICKER_TOUXIANG);
                } else if (type.equals(TYPE_BACKGROUND)) {
                    startActivityForResult(intent, IMAGE_PICKER_BACKGROUND);
                }
                picBottenDialog.dismiss();
            }
        });
        picBottenDialog.show();
    }

    /**
     * The four image request codes are the distinct values 1 to 4, so onActivityResult can tell
     * both the target and the source apart.
     */
    private static final int IMAGE_PICKER_TOUXIANG = 3;
    private static final int IMAGE_PICKER_BACKGROUND = 4;
    private static final int REQUEST_CODE_SELECT_TOUXIANG = 1;
    private static final int REQUEST_CODE_SELECT_BACKGROUND = 2;

    /**
     * 设置图片选择参数
     */
    private void initImagePicker() {
        // Single mode with a limit of 1 is what lets onActivityResult read only index 0. The crop
        // frame is as wide as the screen and 800 pixels tall.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(getScreenWidth());                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(2500);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1500);                         //保存文件的高度。单位像素
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {

        // Returns the width in pixels of the default display at the time of the call.
        // initImagePicker reads it once, so a later rotation does not change the crop frame.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Paths of the images picked on this screen. They are set only in onActivityResult and read by
     * save, and null means no file is sent for that image.
     */
    String txPath = null;
    String bgPath = null;

}
