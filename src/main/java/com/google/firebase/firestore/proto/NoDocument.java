/*
 * Holds a name string and an optional read time. A Builder sets them through private setters that
 * reject null. a(output) writes them, skipping an empty name or an unset read time, and b() caches
 * the matching byte total in c. The MERGE_FROM_STREAM branch of the dispatch method reads tags 10
 * and 18 back into the same fields. getDefaultInstance and parser() give MaybeDocument a default
 * value and a parser for its field 1.
 */
package com.google.firebase.firestore.proto;

import com.google.g.ac;
import com.google.g.ah;
import com.google.g.m;
import com.google.g.o;
import com.google.g.t;

import java.io.IOException;

/**
 * A document name (field 1) with a read time (field 2).
 */

public final class NoDocument extends o<NoDocument, NoDocument.Builder>
        implements MaybeDocumentOrBuilder {
    /**
     * name_ starts non-null so the isEmpty calls in a(output), b() and VISIT never meet null;
     * setName keeps that true by rejecting null.
     */
    private NoDocument() {
        name_ = "";
    }

    public String getName() {
        return name_;
    }

    /**
     * Returns the read time, or its default instance if it is not set.
     */
    public ah getReadTime() {
        return readTime_ == null ? ah.e() : readTime_;
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
    }

    private void setReadTime(ah value) {
        if (value == null) {
            throw new NullPointerException();
        }
        readTime_ = value;
    }

    @Override
    public void a(com.google.g.i output) throws IOException {
        // A name for which isEmpty() is true is not written, so after a round trip it reads back
        // as the constructor's starting value.
        if (!name_.isEmpty()) {
            output.a(1, getName());
        }
        if (readTime_ != null) {
            output.a(2, getReadTime());
        }
    }

    @Override
    public int b() {
        // The total is cached in the inherited field c, with -1 meaning not computed. Its two
        // conditions must stay identical to those in a(output) so the size matches the bytes
        // written.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (!name_.isEmpty()) {
            size += com.google.g.i.b(1, getName());
        }
        if (readTime_ != null) {
            size += com.google.g.i.b(2, getReadTime());
        }
        c = size;
        return size;
    }

    public static NoDocument.Builder newBuilder() {
        return DEFAULT_INSTANCE.y();
    }

    public static final class Builder extends
            o.a_2<NoDocument, NoDocument.Builder> implements
            MaybeDocumentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * Each builder setter calls b() and then the private setter on the instance in a,
         * returning this for chaining; a null argument throws NullPointerException.
         */
        public NoDocument.Builder setName(String value) {
            b();
            ((NoDocument) this.a).setName(value);
            return this;
        }

        public NoDocument.Builder setReadTime(ah value) {
            b();
            ((NoDocument) this.a).setReadTime(value);
            return this;
        }
    }

    @Override
    protected final Object a(
            o.i method,
            Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NoDocument();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new NoDocument.Builder();
            }
            case VISIT: {
                o.j visitor = (o.j) arg1;
                NoDocument other = (NoDocument) arg2;
                // A name counts as present only when non-empty, the same rule a(output) uses, and
                // the read time counts as present when it is non-null.
                name_ = visitor.a(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                readTime_ = visitor.a(readTime_, other.readTime_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.g.h input = (com.google.g.h) arg1;
                m extensionRegistry = (m) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 (1 times 8 plus wire type 2), and tag 18 is field 2 (2
                        // times 8 plus 2).
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1, string
                            name_ = input.l();
                        } else if (tag == 18) {
                            // field 2, length-delimited
                            ah.a_2 subBuilder = null;
                            // A later field 1 replaces any earlier name outright, whereas an
                            // earlier read time seeds subBuilder, so the stored value is
                            // subBuilder.d()'s result, which can depend on both occurrences.
                            if (readTime_ != null) {
                                subBuilder = readTime_.y();
                            }
                            readTime_ = input.a(ah.f(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b(readTime_);
                                readTime_ = subBuilder.d();
                            }
                        } else if (!input.b(tag)) {
                            // Any other tag goes to input.b, and a false result ends parsing while
                            // keeping every field read so far.
                            done = true;
                        }
                    } catch (t e) {
                        // Both failure kinds leave as RuntimeException; an IOException is first
                        // turned into a t built from its message.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new t(e.getMessage()).a(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Parsing falls into this case, so DEFAULT_INSTANCE is returned and the parsed
                // fields stay in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER means concurrent first calls build
                // only one parser.
                ac<NoDocument> parser = PARSER;
                if (parser == null) {
                    synchronized (NoDocument.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new o.b_2<NoDocument>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private String name_;
    private ah readTime_;

    private static final NoDocument DEFAULT_INSTANCE;

    static {
        // Runs during class initialization, so getDefaultInstance, parser() and the Builder
        // constructor all see DEFAULT_INSTANCE set.
        DEFAULT_INSTANCE = new NoDocument();
        DEFAULT_INSTANCE.w();
    }

    /**
     * MaybeDocument.getNoDocument returns this when its field 1 is not set.
     */
    public static NoDocument getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * MaybeDocument's parse loop passes this result to input.a when it reads field 1.
     */
    public static ac<NoDocument> parser() {
        return DEFAULT_INSTANCE.t();
    }

    private static volatile ac<NoDocument> PARSER;
}
