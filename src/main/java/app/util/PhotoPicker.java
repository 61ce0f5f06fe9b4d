/*
 * Offers a choice dialog to take a photo, pick one from the gallery or drop the current one, then
 * writes the result to a JPEG under the app's capture folder. Camera results go either to crop or
 * straight to preview, gallery picks always go through UCrop, and crop results go to preview.
 * refreshPreview shrinks large images in place, shows them in the chosen ImageView, stores the
 * file path as its tag and passes the path to the listener. Cancelling any step reopens the
 * dialog, and mSelectedImagePath and task carry state between the dialog and the result callbacks.
 */
package app.util;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.plan.OptionsSource;

import device.VirtualDeviceChecker;

import app.dialog.OptionsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.yalantis.ucrop.UCrop;

/**
 * Lets the user take a photo or pick one from the gallery, optionally crops it, shows it in
 * mImgChosen and reports the saved path to the listener. The launchers are assigned only in
 * onCreate(...), so that must run before the dialog is used.
 */
public class PhotoPicker implements DefaultLifecycleObserver {

    /**
     * Largest side in pixels kept before scaleBitmapToFile rescales and rewrites the file.
     */
    private final int maxSize = 1000;
    private FragmentActivity activity;
    private final ActivityResultRegistry registry;

    /**
     * The view's tag holds the path of the file it shows, and that file is deleted when it is
     * replaced or dropped.
     */
    private ImageView mImgChosen;
    private boolean b매장포함;

    /**
     * Path of the file the current flow writes to; it is set when the camera or crop is launched
     * and read by refreshPreview.
     */
    private String mSelectedImagePath;
    /**
     * Output URI handed to the camera, used afterwards as the crop source.
     */
    private Uri task;

    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Intent> cropLauncher;

    private boolean b사진자르기 = false; //true일 경우 Cropping 단계를 거친다.

    private boolean isWide = true;

    /**
     * Passed as the crop's maximum result size.
     */
    private int mWidthPix = -1;
    private int mHeightPix = -1;

    private String mNoItem = "미적용";

    /**
     * The first entry is matched by text to start the camera; any other entry opens the gallery.
     */
    private String[] mSelectableItems = {"사진 촬영하기", "갤러리에서 가져오기"};

    public void setImgResultListener(Listener imgResultListener) {
        this.mImgResultListener = imgResultListener;
    }

    Listener mImgResultListener;



    public interface Listener {
        public void onImageResult(String path);

    }


    public PhotoPicker(FragmentActivity activity, ActivityResultRegistry registry, boolean wide) {
        this.activity = activity;
        setWide(wide);
        this.registry = registry;
    }



    public void setWide(boolean wide) {
        isWide = wide;
    }

    public void setImageCropping(boolean bCrop) {
        this.b사진자르기 = bCrop;
    }

    public void set매장포함(boolean include) {
        b매장포함 = include;
    }

    private Bitmap scaleBitmapToFile(Bitmap bitmap, String path) {
        // Images with both sides at most 1000 pixels are returned as they are, and the file is not
        // rewritten.
        if (bitmap.getWidth() <= this.maxSize && bitmap.getHeight() <= this.maxSize) {
            return bitmap;
        }
        Bitmap retBM = null;
        int[] wh;
        FileOutputStream fos = null;
        try {
            File f = new File(path);
            fos = new FileOutputStream(f);
            if (isWide()) {
                // Wide mode always yields 1000 by 900, whatever the source's aspect.
                retBM = Bitmap.createScaledBitmap(bitmap, this.maxSize, 900, true);
            }else {
                int W = bitmap.getWidth();
                int H = bitmap.getHeight();
                if (W > H) {
                    // The longer side is passed first, and for portrait images the returned pair
                    // is swapped back so width and height keep their orientation.
                    wh = StringUtils.getResizedSize(activity, W, H, 1000);
                    retBM = Bitmap.createScaledBitmap(bitmap, wh[0], wh[1], true);
                } else {
                    wh = StringUtils.getResizedSize(activity, H, W, 1000);
                    retBM = Bitmap.createScaledBitmap(bitmap, wh[1], wh[0], true);
                }

            }
            // Overwrites the file at path with the scaled image as JPEG at quality 100.
            retBM.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return retBM;
    }


    private void refreshPreview() {
        if (mImgChosen != null) {
            if (mImgChosen.getTag() != null) {
                // Deletes the previously shown file before replacing it; an empty tag is skipped
                // by deleteFile.
                deleteFile(mImgChosen.getTag().toString());
            }
            mImgChosen.setImageDrawable(null);
            mImgChosen.setTag("");
            Bitmap bmp = BitmapFactory.decodeFile(mSelectedImagePath);

            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), scaleBitmapToFile(bmp, mSelectedImagePath));
            mImgChosen.setImageDrawable(drawable);
            mImgChosen.setTag(mSelectedImagePath);

        }
        if (mImgResultListener != null) {
            mImgResultListener.onImageResult(mSelectedImagePath);
        }
    }

    private void startCrop(Uri task) {
        String errorMsg;
        if (task == null) {
            errorMsg = "잘못된 이미지 입니다.";
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            return;

        }
        ToastUtil.show(activity, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.");
        File targetFile = createCaptureFile();
        // The crop's output file becomes mSelectedImagePath, so onCropResult previews the cropped
        // copy.
        mSelectedImagePath = targetFile.getAbsolutePath();

        // The authority must match a FileProvider declared for this package with the .fileprovider
        // suffix.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", targetFile);

        Intent cropIntent = UCrop.of(task, uri)
                .withMaxResultSize(mWidthPix, mHeightPix)
                .getIntent(activity);

        cropLauncher.launch(cropIntent);
    }

    private File createCaptureFile() {
        // Files live in a capture folder under internal storage, created on first use and named by
        // the current time in milliseconds.
        File directory = new File(activity.getFilesDir(), "capture/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, newFileName());

    }


    private void onCameraResult(ActivityResult result) {
        // Result code 0 is Activity.RESULT_CANCELED, which reopens the picker.
        if (result.getResultCode() == 0) {
            showPickerDialog();
            return;
        }
        // With cropping on, the captured file's URI is cropped into a new file; otherwise the
        // captured file is shown directly.
        if (b사진자르기) {
            startCrop(task);
        } else {
            refreshPreview();
        }
    }

    private void onAlbumResult(ActivityResult result) {
        if (result.getResultCode() == 0) {
            showPickerDialog();
            return;
        }
        // Gallery picks always go through crop, which copies the picked URI into a capture file
        // that refreshPreview can decode by path.
        startCrop(result.getData().getData());
    }

    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == 0) {
            showPickerDialog();
            return;
        }
        refreshPreview();
    }

    public void setCropImageView(ImageView imageView) {
        mImgChosen = imageView;
    }


    public boolean isWide() {
        return isWide;
    }

    public void showPickerDialog() {

        // Clearing these first means a cancelled flow leaves no stale path or URI behind.
        mSelectedImagePath = null;
        task = null;

        final List<String> testItem = new ArrayList<>();

        if (!mNoItem.isEmpty()) {
            // The mNoItem entry is offered only when the view shows something, through its
            // drawable or a non-empty tag, or when b매장포함 is set.
            if ((mImgChosen != null && (mImgChosen.getDrawable() != null || (mImgChosen.getTag() != null && !StringUtils.isEmpty(mImgChosen.getTag().toString())))) || b매장포함) {
                testItem.add(mNoItem);
            }
        }


        for (String item : mSelectableItems) {
            testItem.add(item);
        }

        OptionsDialog dialog = new OptionsDialog.OptionsDialogBuilder(OptionsSource.of(testItem)).build();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries are matched by text because the list's positions shift when mNoItem is
                // left out.
                if(testItem.get(position).equals(mNoItem)) {
                    // 사진 포기하기
                    if(mImgChosen != null ) {
                        String tag = null;
                        Object obj =  mImgChosen.getTag();
                        if( obj != null ) {
                            tag = obj.toString();
                        }
                        if( tag!= null && StringUtils.isEmpty(tag)) {
                            tag = null;
                        }
                        // Drops the shown file and clears the view, then reports null to the
                        // listener.
                        deleteFile(tag);
                        mImgChosen.setImageBitmap(null);
                        mImgChosen.setImageDrawable(null);
                        mImgChosen.setTag(null);
                    }
                    mSelectedImagePath = null;
                    if (mImgResultListener != null) {
                        mImgResultListener.onImageResult(null);
                    }
                }else {
                    try{
                        if(testItem.get(position).equals(mSelectableItems[0])) {
                            // 사진 직접 촬영하기
                            VirtualDeviceChecker.getInstance(activity.getApplicationContext()).check(isVirtual -> postLaunch(isVirtual));

                            return;
                        }else{
                            // 앨범에서 가져오기
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            albumLauncher.launch(intent);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(activity, "해당 단말기로는 사진을 촬영할 수 없습니다.");
                    }
                }


            }

            private void postLaunch(boolean isVirtual) {
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting to the main looper runs the camera launch on the UI thread, whichever
                // thread the check's callback uses.
                handler.post(() -> launchCamera(isVirtual));
            }

            private void launchCamera(boolean isVirtual) {
                if (isVirtual) {
                    // VIRTUAL 환경에서는 카메라 사용 불가
                    ToastUtil.show(activity.getApplicationContext(), "가상기기에서는 촬영할 수 없습니다.");
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    File captureFile = createCaptureFile();

                    // The camera writes the photo to this URI, and the same file's path is kept
                    // for the no-crop preview.
                    task = StringUtils.getFileUri(activity, captureFile);
                    mSelectedImagePath = captureFile.getAbsolutePath();

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, task);

                    attachClipData(intent, task);

                    try {
                        cameraLauncher.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(activity, "해당 단말기로는 사진을 촬영할 수 없습니다.");
                    }
                }
            }
        });

        dialog.show(activity.getSupportFragmentManager(), OptionsDialog.class.getSimpleName());
    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
       // Each result callback is bound here to its own registry key: CAMERA, ALBUM and CROP.
       cameraLauncher = this.registry.register("CAMERA", new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);

       albumLauncher = this.registry.register("ALBUM", new ActivityResultContracts.StartActivityForResult(), this::onAlbumResult);

       cropLauncher = this.registry.register("CROP", new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }


    public void deleteFile(String path) {
        // Null or empty paths and missing files are ignored.
        if (!StringUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    protected String newFileName() {
        // Subclasses can override this to change capture file names.
        return System.currentTimeMillis() + ".jpg";
    }

    protected void attachClipData(Intent intent, Uri task) {
        // Only on API level 21 is the output URI attached as ClipData with read and write grants
        // for the camera app; other levels send EXTRA_OUTPUT alone.
        if (Build.VERSION.SDK_INT == 21) {
            intent.setClipData(ClipData.newRawUri("", task));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    // The names its callers use for the members above.
    public void setCropEnabled(boolean bCrop) {
        setImageCropping(bCrop);
    }

    public void setOnPickListener(Listener imgResultListener) {
        setImgResultListener(imgResultListener);
    }

    // Plain variants of the names above that first-commit callers use.
    public void setWideLayout(boolean wide) {
        setWide(wide);
    }
}
