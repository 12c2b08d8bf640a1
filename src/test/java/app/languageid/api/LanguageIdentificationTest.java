package app.languageid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.tasks.Task;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageIdentificationTest {
    @Before
    public void startMlKit() {
        // What Android does at process start for the provider the manifest declares.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.velrodor.lulupro.mlkitinitprovider");
    }

    private static List<IdentifiedLanguage> identify(String text) throws InterruptedException {
        Task<List<IdentifiedLanguage>> task = LanguageIdentifierProvider.getClient().identifyPossibleLanguages(text);
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void textsInTwoScriptsGetTheirLanguages() throws InterruptedException {
        List<IdentifiedLanguage> russian = identify("Привет, как дела?");
        List<IdentifiedLanguage> chinese = identify("你好，世界");

        assertEquals("ru", russian.get(0).getLanguageTag());
        assertEquals(1f, russian.get(0).getConfidence(), 0f);
        assertEquals("zh", chinese.get(0).getLanguageTag());
    }

    @Test
    public void mixedTextListsTheLargerScriptFirst() throws InterruptedException {
        List<IdentifiedLanguage> languages = identify("こんにちは hi");

        assertEquals(2, languages.size());
        assertEquals("ja", languages.get(0).getLanguageTag());
        assertEquals("en", languages.get(1).getLanguageTag());
    }

    @Test
    public void textWithoutLettersHasNoCandidate() throws InterruptedException {
        assertTrue(identify("12345 !?").isEmpty());
    }
}
