/*
 * Builds a RemoteModelFileManager whose validator answers a fixed status, whose connection pool
 * puts temporary files in the app cache directory, and whose component returns null for every
 * lookup. It then copies a small file through copyAndValidate with the file's correct SHA-256.
 * With status OK the returned file has the same hash as the source; with
 * TFLITE_VERSION_INCOMPATIBLE the call throws an MlKitException with error code 100.
 */
package model.remote.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.ParcelFileDescriptor;

import app.task.internal.MlKitException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import remote.model.registrars.common.HashVerifier;
import translate.api.TranslateModelKey;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelBase;

/** A downloaded model whose hash matches is kept when the validator passes it and refused when it does not. */
@RunWith(RobolectricTestRunner.class)
public class RemoteModelFileManagerTest {
    /**
     * Only the validator's status differs between the managers built here, so each result turns on
     * that status alone.
     */
    private static RemoteModelFileManager manager(ModelValidator.ValidationResult.ValidationStatus status) {
        CommonModelComponent component = new CommonModelComponent() {
            @Override
            public <T> T get(Class<T> clazz) {
                return null;
            }
        };
        File temp = RuntimeEnvironment.getApplication().getCacheDir();
        ModelValidator validator = (file, model) -> new ModelValidator.ValidationResult() {
            @Override
            public ValidationStatus getStatus() {
                return status;
            }
        };
        // The last argument returns its file unchanged.
        return new RemoteModelFileManager(component, new TranslateModelKey("en_es", null), validator,
                new ConnectionPool(component) {
                    @Override
                    public File getModelTempDir(String modelName, ModelBase modelType) {
                        return temp;
                    }
                }, file -> file);
    }

    /**
     * A new descriptor is opened for each call, so the second copy reads the file from its start.
     */
    private static ParcelFileDescriptor download(File model) throws IOException {
        return ParcelFileDescriptor.open(model, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Test
    public void theValidatorDecidesWhetherAMatchingModelIsKept() throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), "model.bin");
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write("model bytes".getBytes("UTF-8"));
        }
        // The expected hash is taken from the file itself, so the hash matches and only the
        // validator decides.
        String hash = HashVerifier.sha256(model);

        File kept = manager(ModelValidator.ValidationResult.ValidationStatus.OK)
                .copyAndValidate(download(model), hash, new TranslateModelKey("en_es", null));
        // The kept file is compared by hash, because the manager chooses its path.
        assertEquals(hash, HashVerifier.sha256(kept));

        try {
            manager(ModelValidator.ValidationResult.ValidationStatus.TFLITE_VERSION_INCOMPATIBLE)
                    .copyAndValidate(download(model), hash, new TranslateModelKey("en_es", null));
            fail("incompatible model kept");
        } catch (MlKitException e) {
            // fail throws an AssertionError, which this catch does not take, so a kept model fails
            // the test.
            assertEquals(100, e.getErrorCode());
        }
    }
}
