/*
 * Final class that declares no fields or methods and holds no state.
 */
package phenotype.internal;

public final class PhenotypeUtils {
}
