package app.remote.tv.control.client.core.service;

/**
 * The service a touchpad holds keys down through (ClientRemoteService).
 */
public interface RemoteService {
}
