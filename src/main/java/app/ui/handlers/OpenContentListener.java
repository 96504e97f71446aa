package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMain;

public final class OpenContentListener implements View.OnClickListener {
    public final ActivityMain activity;

    @Override
    public final void onClick(View view) {
        ActivityMain activityMain = this.activity;
        activityMain.startActivity(new Intent(activityMain.context, ActivityContent.class).putExtra("page", true).putExtra("id", 1));
    }

    public OpenContentListener(ActivityMain activityMain) {
        this.activity = activityMain;
    }
}
