/*
 * Contract for a module that is initialized with the Application and then returns that Application
 * and its context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppModule {

    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
