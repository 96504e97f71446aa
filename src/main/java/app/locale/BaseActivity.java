package app.locale;

import android.content.res.Configuration;

import e.b.c.n;

import java.util.Locale;

public class BaseActivity extends n {
  public BaseActivity(){
    Locale locale = new Locale("fa", "IR");
    Configuration configuration = new Configuration();
    // This changes the process-wide default locale, not only this activity's configuration.
    Locale.setDefault(locale);
    configuration.setLocale(locale);
    this.applyOverrideConfiguration(configuration);
  }
}
