/*
 * Builds the row list of a RecyclerView from pinyin-keyed entities. organizeEntities sorts a copy
 * of the input, puts the special-letter group last, and writes headers and entities into
 * entityList. getItemViewType, onCreateViewHolder, onBindViewHolder and getItemCount all index
 * entityList, and each dispatches to the subclass's header or entity hooks depending on whether
 * the row is a LetterEntity. The constructor already runs organizeEntities, and with it any
 * override of organizeEntitiesCompleted, before the subclass's own fields are initialised.
 */
package com.sahooz.library.countrypicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list sorted by pinyin with a LetterEntity header above each first-letter group. Entities whose
 * pinyin does not start with a letter go into the last group, headed by specialLetter.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_OTHER = 1;

    /** The headers and entities in the order they are shown. */
    public final ArrayList<PyEntity> entityList = new ArrayList<>();
    /**
     * The header for every entity whose pinyin is null, empty or does not start with A to Z; the
     * sort compares against it as a one-character string.
     */
    private final char specialLetter;

    public PyAdapter(List<? extends PyEntity> entities, char specialLetter) {
        this.specialLetter = specialLetter;
        organizeEntities(entities);
    }

    /** Rebuilds the shown list from entities, then calls organizeEntitiesCompleted. */
    public void organizeEntities(List<? extends PyEntity> entities) {
        // The caller's list is copied, so only the copy is reordered; entities must not be null.
        ArrayList<PyEntity> sorted = new ArrayList<>(entities);
        // Entities in the special group always sort after lettered ones, and the rest sort by
        // lowercase pinyin; with '#' as specialLetter, "beijing", "Aomen" and "9x" come out as
        // Aomen, beijing, 9x.
        Collections.sort(sorted, (a, b) -> {
            boolean aOther = letterOf(a).equals(String.valueOf(specialLetter));
            boolean bOther = letterOf(b).equals(String.valueOf(specialLetter));
            if (aOther != bOther) return aOther ? 1 : -1;
            return a.getPinyin().toLowerCase().compareTo(b.getPinyin().toLowerCase());
        });
        entityList.clear();
        // A header is added at the start of each run of entities that share a letter; for anguo,
        // aomen and beijing this gives A, anguo, aomen, B, beijing, five rows. Empty input leaves
        // entityList empty, with no headers.
        String last = null;
        for (PyEntity entity : sorted) {
            String letter = letterOf(entity);
            if (!letter.equals(last)) {
                entityList.add(new LetterEntity(letter));
                last = letter;
            }
            entityList.add(entity);
        }
        // The hook runs before notifyDataSetChanged, so a subclass can derive data from entityList
        // before the rows are redrawn.
        organizeEntitiesCompleted();
        notifyDataSetChanged();
    }

    private String letterOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // The first character is upper-cased before the range test, so "zhongguo" gives "Z", while
        // "9a" falls to specialLetter.
        char first = pinyin == null || pinyin.isEmpty() ? specialLetter : Character.toUpperCase(pinyin.charAt(0));
        return String.valueOf(first >= 'A' && first <= 'Z' ? first : specialLetter);
    }

    /** Called once the shown list is rebuilt, before the rows are redrawn. */
    public void organizeEntitiesCompleted() {
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);

    @Override
    public int getItemViewType(int position) {
        // Headers are TYPE_LETTER and every other row is TYPE_OTHER; onCreateViewHolder relies on
        // this split.
        return entityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_OTHER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position counts header rows too, so it indexes entityList, not the caller's original
        // list.
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
