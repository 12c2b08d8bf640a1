/*
 * Interface for the Phenotype binder; it declares no calls beyond asBinder from IInterface.
 */
package phenotype.internal;

import android.os.IInterface;

public interface PhenotypeService extends IInterface {
}
