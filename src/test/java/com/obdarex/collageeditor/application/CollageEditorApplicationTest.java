/*
 * Checks the application class as Robolectric creates it from the manifest, and parts of its
 * startup. Exactly one memory tier flag must be set, and the typeface list given to the text view
 * must match FontManager's count. The first-installed version must be stored and then kept, and
 * the receiver registered. A secondary process must do no editor setup, and remote config defaults
 * must survive an empty fetch. onCreate writes static state that the tests share, which is why the
 * secondary-process test sets appContext to null itself.
 */
package com.obdarex.collageeditor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.obdarex.collageeditor.CollageUtils;
import com.syneno.instatextview.text.font.FontManager;
import com.syneno.instatextview.textview.LHHInstaTextView3;
import com.syneno.libs.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorApplicationTest {

    /** Reads the typeface list that the application handed to the text view. */
    static class TextViewProbe extends LHHInstaTextView3 {
        TextViewProbe(Context context) {
            super(context);
        }

        static List<Typeface> typefaces() {
            return tfList;
        }
    }

    @Test
    public void applicationStartsFromTheManifestAndSetsItsState() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CollageEditorApplication);

        // Counts 1 for each true flag. A total of 1 means exactly one tier was chosen, neither
        // none nor several.
        int flags = (CollageEditorApplication.lowMemory ? 1 : 0) + (CollageEditorApplication.midMemory ? 1 : 0)
                + (CollageEditorApplication.highMemory ? 1 : 0);
        assertEquals(1, flags);

        // the system font and the font file of the assets, all readable
        List<Typeface> typefaces = TextViewProbe.typefaces();
        // More than one entry means the system font plus at least one font from the assets. The
        // next check ties the size to FontManager's count.
        assertTrue(typefaces.size() > 1);
        assertEquals(new FontManager(app).getCount(), typefaces.size());

        // On a fresh start, onCreate must have written "1.0" under first_install/version_name.
        assertEquals("1.0", PreferenceUtil.getString(app, "first_install", "version_name"));

        // the last step of onCreate: the receiver is registered
        assertTrue(shadowOf((Application) app).hasReceiverForIntent(new Intent("com.firebasecallservicereceive")));
    }

    @Test
    public void laterStartsKeepTheFirstInstalledVersion() {
        Context app = RuntimeEnvironment.getApplication();
        // With a value already stored, storeFirstInstallVersion must leave it unchanged. The
        // second case shows a three-part name is kept as well.
        PreferenceUtil.putString(app, "first_install", "version_name", "0.9");
        CollageUtils.storeFirstInstallVersion(app);
        assertEquals("0.9", PreferenceUtil.getString(app, "first_install", "version_name"));
        // a version name of three parts is read back too
        PreferenceUtil.putString(app, "first_install", "version_name", "1.2.3");
        CollageUtils.storeFirstInstallVersion(app);
        assertEquals("1.2.3", PreferenceUtil.getString(app, "first_install", "version_name"));
    }

    @Test
    public void aSecondaryProcessSetsUpNoEditorState() {
        Application app = RuntimeEnvironment.getApplication();
        // Reports the only running process as the package name plus ":remote" with this pid, so
        // the new instance sees itself running in a secondary process.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", android.os.Process.myPid(), null)));
        // a new process: nothing assigned yet
        CollageEditorApplication.appContext = null;
        CollageEditorApplication secondary = new CollageEditorApplication();
        // Gives the hand-made instance the app's context before onCreate, since the constructor
        // alone does not attach one.
        secondary.attachBaseContext(app);
        secondary.onCreate();
        // memoryClass stays at the int default of 0, showing the memory setup was skipped in this
        // process.
        assertEquals(0, secondary.memoryClass);
    }

    @Test
    public void emptyRemoteConfigKeepsStoredValuesAndDefaults() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores 5 as a string first. After init with no remote values, that stored value must
        // remain, and the unset keys must give their defaults of 2 and "100".
        RemoteAdConfig.setBackPageMaxCount(app, "5");
        RemoteConfigLoader.getInstance(app).init();
        assertEquals(5, RemoteAdConfig.getBackPageMaxCount(app));
        assertEquals(2, RemoteAdConfig.getRateInterval(app));
        assertEquals("100", RemoteAdConfig.getBackPercent(app));
    }
}
