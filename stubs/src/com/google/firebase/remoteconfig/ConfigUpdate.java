// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (not served): handed to real-time update
// listeners; the stand-in sends no real-time updates.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
