package com.lorbera.nationallabplation_app.Actvitiy;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.nationallabplation_app.R;
import com.bumptech.glide.Glide;

/**
 * Result viewer opened by My_Results. The "name" extra is the title, and the document at the
 * "url" extra is loaded as an image, as the result lists load it.
 */
public class PdfViewActivity extends AppCompatActivity {
    ActionBar ActionBar;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        extras = getIntent().getExtras();
        ActionBar = getSupportActionBar();
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar.setTitle(extras.getString("name"));

        ImageView imageView = findViewById(R.id.image);
        Glide.with(getApplicationContext())
                .load(extras.getString("url"))
                .error(R.drawable.icon_apps)
                .placeholder(R.drawable.ic_loding)
                .into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow just closes the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
