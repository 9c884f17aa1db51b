/*
 * Lets the user gather up to four images for a post, shown in a four-column grid, and then go on
 * to the share screen. Picking runs through the image picker library. onCreate configures the
 * picker's shared instance, and each add click sets the picker's limit from the free slot count
 * and launches the grid picker. The returned images are appended to the adapter. mMaxCount is the
 * shared state: each returned batch lowers it and the adapter's delete callback raises it.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.mine.adapter.CameraPicSelectAdapter;
import com.ralvefen.yiwuhuanwu.mine.util.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class IssueCameraActivity extends BaseActivity {

    @BindView(R.id.issue_camera_close_rl)
    RelativeLayout mIssueCameraCloseRl;
    @BindView(R.id.issue_camera_imgs_rv)
    RecyclerView mIssueCameraImgsRv;
    @BindView(R.id.issue_camera_num_tv)
    TextView mIssueCameraNumTv;
    @BindView(R.id.issue_camera_take_iv)
    ImageView mIssueCameraTakeIv;
    @BindView(R.id.issue_camera_add_iv)
    ImageView mIssueCameraAddIv;
    @BindView(R.id.issue_camera_go_iv)
    ImageView mIssueCameraGoIv;
    @BindView(R.id.issue_camera_camera_rl)
    RelativeLayout mIssueCameraCameraRl;
    @BindView(R.id.issue_camera_no_flash_rl)
    RelativeLayout mIssueCameraNoFlashRl;
    @BindView(R.id.issue_camera_camera_sv)
    SurfaceView mIssueCameraCameraSv;

    /**
     * The list handed to the adapter at start. New images are added through the adapter's addData.
     */
    private List mData = new ArrayList<>();
    private CameraPicSelectAdapter mPicSelectAdapter;
    /**
     * Free image slots. It starts at 4, drops by each batch's size and rises by one for each
     * delete. For example, picking 3 images leaves 1, so the next launch allows only one more, and
     * deleting one then allows 2.
     */
    private int mMaxCount = 4;
    private ImagePicker mImagePicker;
    /**
     * Request code for the picker launch, checked again in onActivityResult.
     */
    private int IMAGE_PICKER = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initRecycler();

        // Configures the picker here, before any click can reach the add case that uses it.
        initImagePicker();

    }

    //模型数据
    private void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_issue_camera;
    }

    @OnClick({R.id.issue_camera_add_iv, R.id.issue_camera_close_rl,R.id.issue_camera_go_iv,R.id.issue_camera_camera_rl,R.id.issue_camera_take_iv,R.id.issue_camera_no_flash_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.issue_camera_close_rl:
                finish();
                break;
            case R.id.issue_camera_go_iv:
                startActivity(IssueShareActivity.class);
                break;
            case R.id.issue_camera_add_iv:
                // Resets the limit on each launch, because otherwise the picker instance keeps the
                // value of 4 from initImagePicker.
                mImagePicker.setSelectLimit(mMaxCount);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
        }
    }

    //初始化条目
    private void initRecycler() {
        mIssueCameraImgsRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mPicSelectAdapter = new CameraPicSelectAdapter(this);
        mIssueCameraImgsRv.setAdapter(mPicSelectAdapter);
        // The adapter starts with the empty mData list, and delete notices come back through the
        // listener below.
        mPicSelectAdapter.setNewData(mData);
        mPicSelectAdapter.setClickListener(new CameraPicSelectAdapter.ClickListener() {
            @Override
            public void add(int position) {

            }

            @Override
            public void delete() {
                // Each deletion frees one slot for the next picker launch.
                mMaxCount += 1;
            }
        });
    }


    //选择图片之后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, is ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {   //多选
            //本次选中的图片的数据
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The batch size is subtracted before the images are added, so a batch of 2 with 4
                // free slots leaves 2.
                mMaxCount = mMaxCount - images.size();
                for (int i = 0; i < images.size(); i++) {
                    //添加图片显示
                    mPicSelectAdapter.addData(images.get(i));
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //图片选择器配置
    private void initImagePicker() {
        // getInstance returns the library's shared picker, so these settings also apply to any
        // later screen that opens it.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setMultiMode(true);                      //多选
        mImagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Matches the starting value of mMaxCount. onViewClicked replaces it on each launch.
        mImagePicker.setSelectLimit(4);              //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


}
