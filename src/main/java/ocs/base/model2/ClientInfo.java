/*
 * Holds the audio player list passed to the constructor; the package name and number are not
 * stored.
 */
package ocs.base.model2;

import ocs.base.model.AudioPlayer;

import java.util.List;

public class ClientInfo
{
    public List<AudioPlayer> packageList;

    public ClientInfo(String packageName, int i, List<AudioPlayer> list)
    {
        packageList = list;
    }
}
