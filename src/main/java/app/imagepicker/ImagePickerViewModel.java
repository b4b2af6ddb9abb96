/*
 * Lets a screen get an image either from the gallery or from a new camera photo, and publishes the
 * result as a Bitmap through the bitmapData LiveData. launchImagePicker first checks storage and
 * then camera permissions, asking for them with request codes 10001 and 10002 when missing, and
 * otherwise starts an activity with request code 100. On the camera path it builds a content uri
 * inside the app's file provider and keeps it in photoUri. handleActivityResult later reads
 * photoUri to load the full-size photo, falling back to the intent's thumbnail or picked uri.
 * isPermissionGranted reads the answers to those permission requests.
 */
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
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 * Holds the picking state between launching the chooser and receiving its result; photoUri must be
 * set by launchImagePicker before handleActivityResult can load the camera's full-size file.
 */
public final class ImagePickerViewModel extends AndroidViewModel {
    public final Application application;
    /**
     * Raw LiveData carrying the chosen Bitmap; each successful result path calls setValue on
     * whichever instance this field holds at that moment.
     */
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
        // A fresh LiveData instance rather than a cleared value, so observers attached to the old
        // instance stop receiving results and must observe the new one.
        this.bitmapData = new MutableLiveData();
        this.photoUri = null;
    }

    public static void requestStoragePermission(final Fragment fragment) {
        final String[] legacyPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // On Android 13 and later the image and video permissions are requested together, below
        // that the single external storage permission; both use request code 10001.
        fragment.requestPermissions(
                Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : legacyPermissions, 10001);
    }

    // True when a storage (10001) or camera (10002) request came back granted
    public static boolean isPermissionGranted(final int requestCode, final String[] permissions, final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only grantResults[0] is examined, so for the two-permission storage request on Android
        // 13 and later it reflects READ_MEDIA_IMAGES alone; an empty result array counts as not
        // granted.
        return (requestCode == 10001 || requestCode == 10002) && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public final void handleActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 100 is the request code both launch paths use.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            final Uri photoUri = this.photoUri;
            // Prefer the full-size photo the camera wrote to photoUri
            if (photoUri != null) {
                final String externalStorageState = Environment.getExternalStorageState();
                // Read-only media is accepted too, since the photo only has to be read.
                if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, externalStorageState) || Intrinsics.areEqual(Environment.MEDIA_MOUNTED_READ_ONLY, externalStorageState)) {
                    try {
                        // Any failure here, including a null bitmap rejected by checkNotNull, is
                        // swallowed by the catch below and the intent paths are tried instead.
                        final Bitmap photo = BitmapUtils.loadBitmap(application, photoUri, AccountStore.get(application).chatPhotoMaxWidth);
                        Intrinsics.checkNotNull(photo);
                        final Bitmap upright = BitmapUtils.correctOrientation(photo, application, photoUri);
                        Intrinsics.checkNotNull(upright);
                        // Publishes a mutable ARGB_8888 copy rather than the corrected bitmap
                        // itself.
                        final Bitmap copy = upright.copy(Bitmap.Config.ARGB_8888, true);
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
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    final Object thumbnail = extras.get("data");
                    if (thumbnail != null) {
                        Bitmap bitmap = (Bitmap) thumbnail;
                        final int byteCount = bitmap.getByteCount();
                        // Worked example: a 16,000,000-byte thumbnail gives scale sqrt(4,000,000 /
                        // 16,000,000) = 0.5; halving both width and height quarters the pixel
                        // count, bringing it to about 4,000,000 bytes.
                        if (4000000 < byteCount) {
                            final float scale = (float) Math.sqrt((float) 4000000 / byteCount);
                            final Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026       true\n            )");
                        }
                        bitmapData.setValue(bitmap);
                    }
                }
            }
            // Image picked from the gallery
            if (intent != null) {
                final Uri pickedUri = intent.getData();
                if (pickedUri != null) {
                    Intrinsics.checkNotNullParameter(application, "context");
                    final Bitmap picked = BitmapUtils.loadBitmap(application, pickedUri, 0);
                    Intrinsics.checkNotNull(picked);
                    final Bitmap upright = BitmapUtils.correctOrientation(picked, application, pickedUri);
                    Intrinsics.checkNotNull(upright);
                    final Bitmap copy = upright.copy(Bitmap.Config.ARGB_8888, true);
                    bitmapData.setValue(copy);
                }
            }
        }
    }

    public final void launchImagePicker(final FragmentActivity activity, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final int sdkInt = Build.VERSION.SDK_INT;
        // On Android 13 and later both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted,
        // below that READ_EXTERNAL_STORAGE alone. Camera permission is checked only after storage
        // passes, so at most one permission request is made per call.
        if (ContextCompat.checkSelfPermission(activity, Build.VERSION_CODES.TIRAMISU <= sdkInt ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && (Build.VERSION_CODES.TIRAMISU > sdkInt || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    galleryIntent.setType("image/*");
                }
                else {
                    galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                // The camera option is offered only with mounted external storage; otherwise the
                // gallery intent is launched alone and photoUri is left as it was.
                if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                    final File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    Intrinsics.checkNotNull(externalFilesDir);
                    final String fileName = String.format("CameraIntent_%s.jpg",
                            new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                    final File file = new File(externalFilesDir, fileName);
                    // Reads the roots declared for the app's own authority, the package name plus
                    // .fileprovider, so the uri built below is resolvable by that provider.
                    final FileProviderPaths providerPaths = FileProviderPaths.forAuthority(activity, activity.getPackageName() + ".fileprovider");
                    String canonicalPath;
                    try {
                        canonicalPath = file.getCanonicalPath();
                    }
                    catch (IOException ex) {
                        // An unresolvable path is rethrown as IllegalArgumentException, which
                        // escapes this method without launching anything.
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                    // Pick the longest configured root that contains the file
                    Map.Entry<String, File> root = null;
                    // Example: if roots "/a" and "/a/b" both contain "/a/b/c.jpg" according to
                    // belongsToRoot, "/a/b" wins because its path is longer.
                    for (Map.Entry<String, File> candidate : providerPaths.roots.entrySet()) {
                        final String rootPath = candidate.getValue().getPath();
                        if (FileProviderPaths.belongsToRoot(canonicalPath, rootPath)
                                && (root == null || rootPath.length() > root.getValue().getPath().length())) {
                            root = candidate;
                        }
                    }
                    if (root == null) {
                        throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
                    }
                    final String rootPath = root.getValue().getPath();
                    final boolean endsWithSlash = rootPath.endsWith("/");
                    final int length = rootPath.length();
                    // Strips the root and its separator: root "/a/b" with file "/a/b/c.jpg" gives
                    // "c.jpg"; a root already ending in "/" is cut at its own length, giving the
                    // same result.
                    final String relativePath = canonicalPath.substring(!endsWithSlash ? length + 1 : length);
                    // The root name is fully encoded while the relative path keeps its slashes,
                    // giving an encoded path of the form rootname/c.jpg.
                    final String encodedPath = Uri.encode(root.getKey()) + "/" + Uri.encode(relativePath, "/");
                    this.photoUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(providerPaths.authority).encodedPath(encodedPath).build();
                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full-size image to photoUri instead of returning only
                    // a thumbnail.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
                    final Intent chooser = Intent.createChooser(captureIntent, "画像選択");
                    // The gallery intent is added as an extra choice, so one chooser offers both
                    // camera and gallery under request code 100.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
                    fragment.startActivityForResult(chooser, 100);
                }
                else {
                    fragment.startActivityForResult(galleryIntent, 100);
                }
            }
            else {
                // Only the camera permission is asked for here; nothing is launched until
                // launchImagePicker is called again.
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10002);
            }
        }
        else {
            requestStoragePermission(fragment);
        }
    }
}
