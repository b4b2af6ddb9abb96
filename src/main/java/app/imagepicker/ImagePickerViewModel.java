package app.imagepicker;

import com.evvolin.app.util.AccountStore;

import kotlin.jvm.internal.Intrinsics;

import compat.FileProviderPaths;
import androidx.core.content.ContextCompat;

import imaging.BitmapUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class ImagePickerViewModel extends AndroidViewModel {
    public final Application application;
    public MutableLiveData bitmapData;
    public Uri photoUri;

    public ImagePickerViewModel(final Application myApplication) {
        super(myApplication);
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.bitmapData = new MutableLiveData();
    }

    /**
     * Forgets the last picked image and photo uri, so a new screen does not get the old one.
     */
    public final void reset() {
        this.bitmapData = new MutableLiveData();
        this.photoUri = null;
    }

    public static void requestStoragePermission(final Fragment fragment) {
        final String[] legacyPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        fragment.requestPermissions(
                Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : legacyPermissions, 10001);
    }

    // True when a storage (10001) or camera (10002) request came back granted
    public static boolean isPermissionGranted(final int requestCode, final String[] permissions, final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only the first result is checked, although the API 33+ storage request asks for two
        // permissions.
        return (requestCode == 10001 || requestCode == 10002) && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public final void handleActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 100 is the request code both launch paths use.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // photoUri is set at every camera-capable launch and never cleared, so it is non-null
            // even when the gallery was chosen; any failure below, including a failed null check,
            // falls through to the intent.
            final Uri photoUri = this.photoUri;
            final Application application = this.application;
            // Prefer the full-size photo the camera wrote to photoUri
            if (photoUri != null) {
                final String externalStorageState = Environment.getExternalStorageState();
                if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, externalStorageState) || Intrinsics.areEqual(Environment.MEDIA_MOUNTED_READ_ONLY, externalStorageState)) {
                    try {
                        final Uri capturedUri = this.photoUri;
                        Intrinsics.checkNotNull(capturedUri);
                        final Bitmap bitmap2 = BitmapUtils.loadBitmap(application, capturedUri, AccountStore.get(application).chatPhotoMaxWidth);
                        Intrinsics.checkNotNull(bitmap2);
                        final Uri photoUri2 = this.photoUri;
                        Intrinsics.checkNotNull(photoUri2);
                        final Bitmap correctOrientation = BitmapUtils.correctOrientation(bitmap2, application, photoUri2);
                        Intrinsics.checkNotNull(correctOrientation);
                        // Returns a mutable ARGB_8888 copy, so observers get a bitmap they can
                        // draw on.
                        final Bitmap copy = correctOrientation.copy(Bitmap.Config.ARGB_8888, true);
                        bitmapData.setValue(copy);
                        return;
                    }
                    catch (Exception ex) {
                        // fall back to what the result intent carries
                    }
                }
            }
            // Thumbnail returned in the "data" extra, scaled down when too large
            if (intent != null) {
                final BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    final Object thumbnail = extras.get("data");
                    if (thumbnail != null) {
                        Bitmap bitmap = (Bitmap) thumbnail;
                        final int byteCount = bitmap.getByteCount();
                        if (4000000 < byteCount) {
                            // Scale each side by the square root of the byte ratio so the area
                            // lands near the 4,000,000-byte cap; a 16,000,000-byte thumbnail
                            // scales by 0.5 per side to about 4,000,000 bytes.
                            final float sqrt = (float) Math.sqrt((float) 4000000 / byteCount);
                            final Matrix m = new Matrix();
                            m.postScale(sqrt, sqrt);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026       true\n            )");
                        }
                        bitmapData.setValue(bitmap);
                    }
                }
            }
            // Image picked from the gallery
            if (intent != null) {
                final Uri data = intent.getData();
                if (data != null) {
                    Intrinsics.checkNotNullParameter(application, "context");
                    final Bitmap bitmap3 = BitmapUtils.loadBitmap(application, data, 0);
                    Intrinsics.checkNotNull(bitmap3);
                    final Bitmap correctOrientation = BitmapUtils.correctOrientation(bitmap3, application, data);
                    Intrinsics.checkNotNull(correctOrientation);
                    final Bitmap copy = correctOrientation.copy(Bitmap.Config.ARGB_8888, true);
                    bitmapData.setValue(copy);
                }
            }
        }
    }

    public final void launchImagePicker(final FragmentActivity activity, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final int sdkInt = Build.VERSION.SDK_INT;
        // Storage is checked before the camera; each missing permission triggers a request and
        // returns without opening a picker, so the user must launch again after granting.
        if (ContextCompat.checkSelfPermission(activity, Build.VERSION_CODES.TIRAMISU <= sdkInt ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && (Build.VERSION_CODES.TIRAMISU > sdkInt || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent2;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    final Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    intent2 = intent;
                }
                else {
                    intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                    final File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    Intrinsics.checkNotNull(externalFilesDir);
                    // The name has one-second resolution, so two captures in the same second get
                    // the same file name.
                    final String s = String.format("CameraIntent_%s.jpg",
                            Arrays.copyOf(new Object[]{new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())}, 1));
                    final File file = new File(externalFilesDir, s);
                    final FileProviderPaths c = FileProviderPaths.forAuthority(activity, activity.getPackageName() + ".fileprovider");
                    String s2;
                    try {
                        // The canonical path resolves links, so the prefix match against the
                        // configured roots compares like with like.
                        s2 = file.getCanonicalPath();
                    }
                    catch (IOException ex) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                    // Pick the longest configured root that contains the file
                    Map.Entry entry = null;
                    for (Map.Entry entry2 : (Set<Map.Entry>) c.roots.entrySet()) {
                        final String rootPath = ((File) entry2.getValue()).getPath();
                        if (FileProviderPaths.belongsToRoot(s2, rootPath)
                                && (entry == null || rootPath.length() > ((File) entry.getValue()).getPath().length())) {
                            entry = entry2;
                        }
                    }
                    // The pictures directory must lie under some configured root, otherwise the
                    // launch throws instead of opening a picker.
                    if (entry == null) {
                        throw new IllegalArgumentException("Failed to find configured root that contains " + s2);
                    }
                    final String rootPath = ((File) entry.getValue()).getPath();
                    final boolean endsWithSlash = rootPath.endsWith("/");
                    final int length = rootPath.length();
                    // Drop the root prefix and its separator, so root "/x/Pictures" and file
                    // "/x/Pictures/a.jpg" leave "a.jpg"; a root ending in "/" already has the
                    // separator in its length.
                    final String substring2 = s2.substring(!endsWithSlash ? length + 1 : length);
                    // The root name is fully encoded, while the relative path keeps its "/"
                    // separators unencoded.
                    final String encodedPath = Uri.encode((String) entry.getKey()) + "/" + Uri.encode(substring2, "/");
                    this.photoUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(c.authority).encodedPath(encodedPath).build();
                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Asks the camera to write the full-size image to photoUri, which
                    // handleActivityResult reads first.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
                    final Intent chooser = Intent.createChooser(captureIntent, "\u753b\u50cf\u9078\u629e");
                    // The gallery intent is offered beside the camera inside one chooser, and both
                    // return with request code 100.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) new Intent[]{intent2});
                    fragment.startActivityForResult(chooser, 100);
                }
                else {
                    // Without mounted external storage there is no file to capture into, so only
                    // the gallery is offered.
                    fragment.startActivityForResult(intent2, 100);
                }
            }
            else {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10002);
            }
        }
        else {
            requestStoragePermission(fragment);
        }
    }
}
