/*
 * Empty interface with no methods; it only declares a type.
 */
package app.auth.parcel;

public interface CertDataType {
}
