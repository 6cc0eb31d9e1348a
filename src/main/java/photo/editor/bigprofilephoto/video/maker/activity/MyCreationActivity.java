/*
 * Lists saved .jpg images from a folder named after the app under the public Downloads directory,
 * in a single-column RecyclerView. The static creationPaths list is the shared state:
 * loadCreations appends to it, CreationAdapter shows that same list object, and the dialog and
 * share methods look paths up in it by adapter position. onCreate and refreshCreations both clear
 * the list, rescan the folder, toggle the empty-state layout and attach a new adapter. Each share
 * method builds a URI for the chosen file into shareUri and sends it with an ACTION_SEND intent,
 * either to one package or through a chooser.
 */
package photo.editor.bigprofilephoto.video.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.a.a.d;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import photo.editor.bigprofilephoto.video.maker.R;
import photo.editor.bigprofilephoto.video.maker.listener.CreationImageClickListener;
import app.listeners.DeleteCreationListener;
import photo.editor.bigprofilephoto.video.maker.listener.FacebookShareClickListener;
import photo.editor.bigprofilephoto.video.maker.listener.InstagramShareClickListener;
import photo.editor.bigprofilephoto.video.maker.listener.ShareClickListener;
import photo.editor.bigprofilephoto.video.maker.listener.WhatsappShareClickListener;

public class MyCreationActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public Uri shareUri;
    public CreationAdapter adapter;
    public ImageView backButton;
    public LinearLayout noImageLayout;
    /**
     * Being static, the list outlives any one activity and is shared by all instances. Callers
     * clear it before loading because loadCreations only appends.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        ((AdView) findViewById(R.id.google_ad_banner)).a(new d.a_2().a());

        backButton = (ImageView) findViewById(R.id.Imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        noImageLayout = (LinearLayout) findViewById(R.id.noimage);
        creationPaths.clear();
        File Root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String appName = getString(R.string.app_name);
        // The folder is <Downloads>/<app_name>/, so an app_name of MyApp gives a path ending in
        // Download/MyApp/.
        String ROOT = Root + "/" + appName + "/";
        loadCreations(new File(ROOT));
        if (creationPaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives one column, so the grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given creationPaths itself, not a copy, so later clears and loads change
        // what it reads.
        adapter = new CreationAdapter(this, creationPaths);
        recyclerView.setAdapter(adapter);
    }

    // Collects .jpg files larger than 1 KB, newest name first
    public final void loadCreations(File dirPath) {
        // listFiles returns null when the path is missing or is not a readable directory. The else
        // branch then leaves creationPaths as it was.
        File[] f = dirPath.listFiles();
        if (f != null) {
            // Walking backwards does not affect the final order, because the list is sorted
            // afterwards.
            for (int i = f.length - 1; i >= 0; i--) {
                String s = f[i].toString();
                File u = new File(s);
                Log.d(u.length() + "", u.length() + "");
                // Files of 1024 bytes or fewer are only logged and skipped. Nothing is deleted
                // here despite the log text.
                if ((u.length() <= 1024)) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (u.toString().contains(".jpg")) {
                    creationPaths.add(s);
                }
                System.out.println(s);
            }
            // Sorting and then reversing gives descending text order of full paths. For example,
            // img_1.jpg, img_3.jpg and img_2.jpg become img_3, img_2, img_1. Since this is text
            // order, img_9.jpg lands before img_10.jpg.
            Collections.sort(creationPaths);
            Collections.reverse(creationPaths);
        } else {
            System.out.println("Empty Folder");
        }
        return;
    }

    public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
        public ArrayList<String> paths;
        public Context context;
        public long kbThreshold = 1024;
        /**
         * mbThreshold works out to 1024 * 1024 = 1048576 bytes.
         */
        public long mbThreshold = kbThreshold * kbThreshold;
        public DecimalFormat newFormat = new DecimalFormat("#.##");
        public ArrayList<String> selectedItems = new ArrayList<String>();
        public final MyCreationActivity outer = MyCreationActivity.this;

        public CreationAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getItemCount() {
            // paths is creationPaths itself, so the count follows whatever the activity last
            // loaded into it.
            return paths.size();
        }

        @Override
        public void onBindViewHolder(final CreationViewHolder viewHolder, final int i) {
            Resources r = context.getResources();
            int px = r.getDisplayMetrics().widthPixels;
            viewHolder.iv_creationimage.setImageURI(Uri.parse(paths.get(i)));
            viewHolder.iv_creationimage.setOnClickListener(new CreationImageClickListener(this, i));
            viewHolder.imgShare.setOnClickListener(new ShareClickListener(this, i));
            viewHolder.imgWhats.setOnClickListener(new WhatsappShareClickListener(this, i));
            viewHolder.imgFb.setOnClickListener(new FacebookShareClickListener(this, i));
            viewHolder.imgInsta.setOnClickListener(new InstagramShareClickListener(this, i));
            viewHolder.imgDelete.setOnClickListener(new DeleteCreationListener(this, i));
            viewHolder.txtTitle.setText("Name  :  " + new File(paths.get(i)).getName());
            viewHolder.imgSize.setText("Size  :  " + getSize(new File(paths.get(i))));

        }

        /**
         * Picks the largest unit the byte count strictly exceeds. For example, 1572864 bytes is
         * over 1048576 and shows 1.5 MB, 2048 bytes shows 2 KB, and exactly 1024 bytes stays 1024
         * B. The #.## pattern prints at most two decimals and drops trailing zeros.
         */
        public String getSize(File file) {
            String size = "";
            if (file.isFile()) {
                double bytes = file.length();
                if (bytes > mbThreshold) {
                    size = newFormat.format(bytes / mbThreshold) + " MB";
                } else if (bytes > kbThreshold) {
                    size = newFormat.format(bytes / kbThreshold) + " KB";
                } else {
                    size = newFormat.format(bytes) + " B";
                }
                return size;
            }
            // Thrown for a directory or for a path that no longer exists on disk. onBindViewHolder
            // does not catch it, so it propagates out of binding.
            throw new IllegalArgumentException("Expected a file");
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // The row is inflated with the parent for its layout params but not attached, since
            // RecyclerView attaches rows itself.
            View shoppingItem = layoutInflater.inflate(R.layout.mycreation_item, viewGroup, false);
            return new CreationViewHolder(shoppingItem);
        }


        public class CreationViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_creationimage;
            public ImageView imgShare;
            public ImageView imgDelete;
            public ImageView imgWhats;
            public ImageView imgFb;
            public ImageView imgInsta;
            public TextView imgSize;
            public TextView txtTitle;

            public CreationViewHolder(View v) {
                super(v);
                iv_creationimage = (ImageView) v.findViewById(R.id.iv_creationimage);
                imgShare = (ImageView) v.findViewById(R.id.imgShare);
                imgDelete = (ImageView) v.findViewById(R.id.imgDelete);
                imgWhats = (ImageView) v.findViewById(R.id.imgWhats);
                imgFb = (ImageView) v.findViewById(R.id.imgFb);
                imgInsta = (ImageView) v.findViewById(R.id.imgInsta);
                imgSize = (TextView) v.findViewById(R.id.img_size);
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            }
        }

    }

    /**
     * Shows the image at position in a borderless, full-screen, animated dialog, looking the path
     * up in creationPaths.
     */
    public void showZoomDialog(int position) {
        final Dialog image_dialog = new Dialog(MyCreationActivity.this);

        image_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        image_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // requestWindowFeature must come before setContentView, or the platform throws.
        image_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        image_dialog.cancel();
        image_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        image_dialog.setContentView(R.layout.creationzoom);
        ImageView iv_creationzoom = (ImageView) image_dialog.findViewById(R.id.iv_creationzoom);
        // Width and height are both the screen width in pixels, so a 1080-pixel-wide screen gets a
        // 1080 by 1080 view. 17.0F is passed as the layout weight.
        iv_creationzoom.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, 17.0F));
        iv_creationzoom.setImageURI(Uri.parse(creationPaths.get(position)));
        image_dialog.show();
    }

    /**
     * Sends the image at pos to a single app chosen by package name. If that app is missing,
     * startActivity throws and the outer catch shows the not-installed toast. Any other failure
     * inside the block shows the same toast.
     */
    public void shareToFacebook(int pos) {
        try {
            Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
            shareintent.setType("image/*");
            // The caption is the app name plus a store listing address built from this app's
            // package name.
            shareintent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By Sample Apps Studio : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                // On API 23 and later, the file is shared as a FileProvider content URI, whose
                // authority must match a provider declared for this app. Older versions send a
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(MyCreationActivity.this, "photo.editor.bigprofilephoto.video.maker.provider", new File(creationPaths.get(pos)));
                } else {
                    shareUri = Uri.fromFile(new File(creationPaths.get(pos)));
                }
            } catch (Exception e) {

            }
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM, shareUri);
            // setPackage limits the intent to that one app, so there is no chooser.
            shareintent.setPackage("com.facebook.katana");
            startActivity(shareintent);

        } catch (Exception e) {
            Toast.makeText(MyCreationActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same steps as shareToFacebook but targets the package set below, with its own
     * not-installed toast.
     */
    public void shareToInstagram(int pos) {
        try {
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("image/*");
            shareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By Sample Apps Studio : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(MyCreationActivity.this, "photo.editor.bigprofilephoto.video.maker.provider", new File(creationPaths.get(pos)));
                } else {
                    shareUri = Uri.fromFile(new File(creationPaths.get(pos)));
                }
            } catch (Exception e) {

            }
            shareintent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareintent.setPackage("com.instagram.android");
            startActivity(shareintent);

        } catch (Exception e) {
            Toast.makeText(MyCreationActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same steps as shareToFacebook but targets the package set below. Its catches
     * call toString and otherwise just swallow the exception.
     */
    public void shareToWhatsapp(int pos) {
        try {

            Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
            shareintent.setType("image/*");
            shareintent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By Sample Apps Studio : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(MyCreationActivity.this, "photo.editor.bigprofilephoto.video.maker.provider", new File(creationPaths.get(pos)));
                } else {
                    shareUri = Uri.fromFile(new File(creationPaths.get(pos)));
                }
            } catch (Exception e) {
                e.toString();

            }
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM, shareUri);
            shareintent.setPackage("com.whatsapp");
            startActivity(shareintent);

        } catch (Exception e) {
            e.toString();
            Toast.makeText(MyCreationActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the same intent as the direct shares but lets the user pick the target in a system
     * chooser. There is no catch around startActivity here.
     */
    public void shareChooser(int pos) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By Sample Apps Studio : https://play.google.com/store/apps/details?id=" + getPackageName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shareUri = FileProvider.getUriForFile(MyCreationActivity.this, "photo.editor.bigprofilephoto.video.maker.provider", new File(creationPaths.get(pos)));
            } else {
                shareUri = Uri.fromFile(new File(creationPaths.get(pos)));
            }
        } catch (Exception e) {

        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Repeats onCreate's loading so the screen matches the folder again. Any exception during the
     * rescan is swallowed.
     */
    public void refreshCreations() {
        try {
            creationPaths.clear();
            File Root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String appName = getString(R.string.app_name);
            String ROOT = Root + "/" + appName + "/";
            loadCreations(new File(ROOT));
            if (creationPaths.size() == 0) {
                noImageLayout.setVisibility(View.VISIBLE);
            } else {
                noImageLayout.setVisibility(View.GONE);
            }

            // The view gets a new layout manager and a new adapter, so the previous scroll
            // position is not carried over.
            recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
            recyclerView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new CreationAdapter(this, creationPaths);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.toString();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
