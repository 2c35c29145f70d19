/*
 * Serializable group pairing a character name with its list of selectable image entries.
 */
package com.privatro.libaishortdrama.entities;

import java.io.Serializable;
import java.util.List;

public class ShortDramaCharactersEntity implements Serializable {
    public String characterName;
    public List<ShortDramaCharacterDetailEntity> characterList;

}
