/*
 * Keeps the settings in one preferences file: the chosen values as plain ints, the flag as a
 * boolean, and each label list as a JSON string array written by putEntity. The label getters read
 * a whole list back through labelAt and take the entry at the value id, so a list must be saved
 * before its labels can be read; a missing list or an out-of-range id gives null. reset empties
 * every key at once, after which the ints read 0 and the flag false.
 */
package com.alrelin.veepnnew.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelin.veepnnew.data.repository.settings.SettingsStore;

import java.util.List;

/**
 * Settings in shared preferences: the chosen mode, level, protocol and port, an enabled flag, and
 * label lists saved as JSON. Each list holds the labels in id order, so a label is the entry at
 * its value id; the lists carry no language, so the language id picks nothing among them.
 */
public final class VersionPrefsStore extends PrefsStore implements SettingsStore {
    private final String prefsName = "settings_prefs";
    /**
     * Keys of the label lists, each a JSON array read back only through labelAt.
     */
    private final String labelsKey = "field_labels";
    private final String namesKey = "field_names";
    private final String levelsKey = "field_levels";
    private final String modesKey = "field_modes";
    private final String portsKey = "field_ports";
    private final String protocolsKey = "field_protocols";
    /**
     * Keys of the chosen values; each reads 0 until set.
     */
    private final String modeKey = "field_mode";
    private final String levelKey = "field_level";
    private final String protocolKey = "field_protocol";
    private final String portKey = "field_port";
    private final String enabledKey = "field_enabled";

    private final SharedPreferences prefs;

    /**
     * Parses the list under key on every call and takes entry id; with modes saved as ["a","b"],
     * id 1 gives "b", while id 2, id -1 or a key never saved gives null instead of an exception.
     */
    private String labelAt(String key, int id) {
        String[] labels = getEntity(this.prefs, key, String[].class);
        return labels == null || id < 0 || id >= labels.length ? null : labels[id];
    }

    @Override
    public void saveLabels(List<String> labels) {
        // Lists are stored as given, order included, since the getters pick labels by position.
        putEntity(this.prefs, this.labelsKey, labels);
    }

    @Override
    public void saveNames(List<String> names) {
        putEntity(this.prefs, this.namesKey, names);
    }

    @Override
    public void saveLevels(List<String> levels) {
        putEntity(this.prefs, this.levelsKey, levels);
    }

    @Override
    public void saveModes(List<String> modes) {
        putEntity(this.prefs, this.modesKey, modes);
    }

    @Override
    public void savePorts(List<String> ports) {
        putEntity(this.prefs, this.portsKey, ports);
    }

    @Override
    public void saveProtocols(List<String> protocols) {
        putEntity(this.prefs, this.protocolsKey, protocols);
    }

    @Override
    public int getMode() {
        // 0 both before any setMode and after reset.
        return this.prefs.getInt(this.modeKey, 0);
    }

    @Override
    public void setMode(int value) {
        // commit writes to disk before returning.
        this.prefs.edit().putInt(this.modeKey, value).commit();
    }

    @Override
    public int getLevel() {
        return this.prefs.getInt(this.levelKey, 0);
    }

    @Override
    public void setLevel(int level) {
        this.prefs.edit().putInt(this.levelKey, level).commit();
    }

    @Override
    public int getProtocol() {
        return this.prefs.getInt(this.protocolKey, 0);
    }

    @Override
    public void setProtocol(int value) {
        this.prefs.edit().putInt(this.protocolKey, value).commit();
    }

    /**
     * Reads 0 until a value is stored under the port key.
     */
    @Override
    public int getPort() {
        return this.prefs.getInt(this.portKey, 0);
    }

    @Override
    public void setEnabled(boolean value) {
        this.prefs.edit().putBoolean(this.enabledKey, value).commit();
    }

    @Override
    public boolean isEnabled() {
        // False until set and again after reset.
        return this.prefs.getBoolean(this.enabledKey, false);
    }

    @Override
    public String getModeLabel(int languageId, int valueId) {
        return labelAt(this.modesKey, valueId);
    }

    @Override
    public String getLevelLabel(int languageId, int valueId) {
        return labelAt(this.levelsKey, valueId);
    }

    @Override
    public String getProtocolLabel(int languageId, int valueId) {
        return labelAt(this.protocolsKey, valueId);
    }

    /**
     * Neither languageId nor protocolId plays a part: every protocol shares one port list, indexed
     * by valueId alone.
     */
    @Override
    public String getPortLabel(int languageId, int protocolId, int valueId) {
        return labelAt(this.portsKey, valueId);
    }

    @Override
    public String getLabel(int languageId, int nameId) {
        return labelAt(this.labelsKey, nameId);
    }

    @Override
    public void reset() {
        // Removes every key of this file, the label lists included.
        clearPrefs(this.prefs);
    }

    public VersionPrefsStore(Context context) {
        // prefsName is already set here, since Java runs field initializers before the constructor
        // body.
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
