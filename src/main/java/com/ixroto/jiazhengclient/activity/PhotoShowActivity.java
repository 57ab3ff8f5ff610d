/*
 * Shows one image full-screen, taken from a "path" intent extra. Glide loads the image and hands
 * the decoded drawable to a LargeImageView. A back arrow closes the screen. The class extends
 * AppCompatActivity directly, so the layout and views are set up in onCreate. If the extra is
 * missing or empty, nothing is loaded and the image area stays blank.
 */
package com.ixroto.jiazhengclient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.shizhefei.view.largeimage.LargeImageView;

public class PhotoShowActivity extends AppCompatActivity implements View.OnClickListener{
   private LargeImageView largeImageView;
    private TextView title_name;
    private ImageView back_image;


   /**
    * Stays null unless the "path" extra is non-empty.
    */
   private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.activity_photo_show);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("查看大图");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        largeImageView=findViewById(R.id.imageView);

        if(StringUtil.isNotEmpty(getIntent().getStringExtra("path"))){
            path=getIntent().getStringExtra("path");
        }

        if(StringUtil.isNotEmpty(path)){
            // The path goes to Glide unchanged. The request is tied to this activity's lifecycle,
            // and the decoded drawable arrives in onResourceReady. The view is enabled only once
            // the image has been set on it.
            Glide.with(PhotoShowActivity.this)
                    .load(path)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            largeImageView.setImage(resource);
                            largeImageView.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_image){
            finish();
        }
    }
}
