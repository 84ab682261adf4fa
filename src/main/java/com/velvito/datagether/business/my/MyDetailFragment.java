/*
 * Fragment for the profile detail screen and its avatar change flow. pickImage starts the gallery
 * picker (request 0) or the camera (request 1), and onActivityResult passes either image to
 * cropImage. cropImage starts a crop activity (request 2), and the cropped bitmap that comes back
 * is uploaded, shown in the header image and saved to external storage. While the fragment is
 * attached it listens for UserInfoChanged messages and rebinds the view.
 */
package com.velvito.datagether.business.my;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.frodo.app.framework.message.MessageCallback;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.BitmapEncodeAction;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;

/**
 * 个人信息
 *
 */
public class MyDetailFragment extends StatedFragment<UserModel> {
    /**
     * Set in initBusiness; AvatarUploadSuccessAction writes the uploaded user detail into it.
     */
    AccountModel accountModel;

    /**
     * Set by pickImage before the camera starts and read when request 1 returns; being static, it
     * is not tied to one fragment instance, and each new capture overwrites it.
     */
    protected static Uri avatarUri;
    /**
     * 接收到用户信息变更消息后的处理
     */
    private MessageCallback userInfoChangedListener = new UserInfoChangedListener(this);

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new MyDetailView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        accountModel =
                getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(),
                        AccountModel.class, getMainController());
        ((MyDetailView) uiView).bindUserInfo(accountModel.userDetail);
    }

    /**
     * pickType 0 asks any app for image content, 1 opens the camera with a timestamped avatar_ PNG
     * file as output, and other values do nothing. pickType doubles as the request code, which is
     * how onActivityResult tells the sources apart.
     */
    public final void pickImage(int pickType) {
        switch (pickType) {
            case 0: {
                Intent requestImage = new Intent(Intent.ACTION_GET_CONTENT);
                requestImage.setType("image/*");
                startActivityForResult(requestImage, 0);
                break;
            }
            case 1: {
                Intent requestCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                avatarUri =
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                "avatar_" + System.currentTimeMillis() + ".png"));
                requestCapture.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
                startActivityForResult(requestCapture, 1);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    Uri uri = data.getData();
                    cropImage(uri);
                    break;
                }
                case 1: {
                    // The camera was told through EXTRA_OUTPUT where to write, so the stored
                    // avatarUri is cropped rather than anything in data.
                    cropImage(avatarUri);
                    break;
                }
                case 2: {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // The crop activity was asked for return-data, so the bitmap arrives in
                        // the extras under the data key.
                        if (extras != null && extras.getParcelable("data") != null) {
                            Bitmap photo = extras.getParcelable("data");
                            //将photo上传到服务器
                            if (photo != null) {
                                CommonModel commonModel =
                                        getMainController().modelFactory
                                                .getOrCreate(CommonModel.class.getCanonicalName(),
                                                        CommonModel.class, getMainController());
                                final BaseDialog loading = DialogFactory.createLoadingDialog(getActivity());
                                // Encodes and uploads the photo. AvatarUploadShowLoadingAction shows
                                // the loading dialog, and the success or error action closes it.
                                Observable
                                        .create(new BitmapEncodeAction(commonModel, photo))
                                        .flatMap(new ModifyHeadImgFunc(this)).subscribeOn(rx.schedulers.Schedulers.io())
                                        .doOnSubscribe(new AvatarUploadShowLoadingAction(this, loading))
                                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new AvatarUploadSuccessAction(this, loading),
                                                new AvatarUploadErrorAction(this, loading));
                            }
                            ((MyDetailView) uiView).headImage.setImageBitmap(photo);

                            //保存到文件中
                            String cropPath = Environment.getExternalStorageDirectory() + "/crop_"
                                    + System.currentTimeMillis() + ".png";
                            // A copy is written to a timestamped crop_ PNG in external storage; it
                            // is compressed at quality 100 and flushed before closing so the whole
                            // image reaches the file.
                            File cropFile = new File(cropPath);
                            FileOutputStream fos = null;
                            try {
                                cropFile.createNewFile();
                                fos = new FileOutputStream(cropFile);
                                photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally whether or not writing failed;
                                // fos stays null if the stream could not be opened.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Starts a crop only if some activity handles the crop action; otherwise it returns and the
     * avatar stays unchanged. It asks for a scaled 300 by 300 square crop returned inline and pins
     * the first matching activity, so no chooser appears.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (infos == null || infos.isEmpty()) {
            return;
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        Intent newIntent = new Intent(intent);
        ResolveInfo res = infos.get(0);
        newIntent.setComponent(new ComponentName(res.activityInfo.packageName,
                res.activityInfo.name));
        startActivityForResult(newIntent, 2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach pair the same listener, so
        // messages stop reaching this fragment once it is detached.
        getMainController().messageCenter.register("UserInfoChanged", userInfoChangedListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMainController().messageCenter.unregister("UserInfoChanged", userInfoChangedListener);
    }
}
