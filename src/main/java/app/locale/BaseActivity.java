/*
 * Activity base class that forces the Persian (Iran) locale, both as the JVM default and as an
 * override configuration.
 */
package app.locale;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
  public BaseActivity(){
    Locale locale = new Locale("fa", "IR");
    Configuration configuration = new Configuration();
    Locale.setDefault(locale);
    configuration.setLocale(locale);
    // Runs in the constructor, before the activity first reads its resources.
    this.applyOverrideConfiguration(configuration);
  }
}
