/*
 * RemoteModel subclass with no fields; RegistrationFactory uses its class as a registry key.
 */
package remote.model.base;

public final class EmptyRemoteModel extends RemoteModel
{
  protected EmptyRemoteModel()
  {
    super(null, null, null);
  }
}
