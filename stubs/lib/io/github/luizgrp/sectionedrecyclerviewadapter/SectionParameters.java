// Stand-in for the SectionedRecyclerViewAdapter library, which no registry serves: only the members this
// app calls. The layouts a section inflates for its header and its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    final int itemResourceId;
    /** Null when the section has no header layout. */
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId;
        private Integer headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
