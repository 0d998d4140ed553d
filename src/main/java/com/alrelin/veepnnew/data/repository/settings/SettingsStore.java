/*
 * Saves several string lists and keeps int selections for mode, level and protocol, plus an
 * enabled flag and a port reading. The label getters resolve text from a language id and a value
 * id. Only the list savers and reset declare Throwable.
 */
package com.alrelin.veepnnew.data.repository.settings;

import java.util.List;

/**
 * Settings store class.
 */
public interface SettingsStore {

    void saveLabels(List<String> labels) throws Throwable;

    void saveNames(List<String> names) throws Throwable;

    void saveLevels(List<String> levels) throws Throwable;

    void saveModes(List<String> modes) throws Throwable;

    void savePorts(List<String> ports) throws Throwable;

    void saveProtocols(List<String> protocols) throws Throwable;

    int getMode();

    void setMode(int value);

    int getLevel();

    void setLevel(int level);

    int getProtocol();

    void setProtocol(int value);

    int getPort();

    void setEnabled(boolean value);

    boolean isEnabled();

    String getModeLabel(int languageId, int valueId);

    String getLevelLabel(int languageId, int valueId);

    String getProtocolLabel(int languageId, int valueId);

    /**
     * A port label is looked up with a protocol id as well as the language and value ids.
     */
    String getPortLabel(int languageId, int protocolId, int valueId);

    String getLabel(int languageId, int nameId);

    void reset() throws Throwable;
}
