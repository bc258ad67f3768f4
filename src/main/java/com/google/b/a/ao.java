/*
 * Holds a string d (number 1) and a nested com.google.b.a.i value e (number 2), which may be null.
 * The private accessor d() returns e, or com.google.b.a.i.f() while e is null. The dispatch method
 * a(method, arg0, arg1) creates instances, combines them through a visitor and reads them from a
 * tagged stream. Reading e again combines the new value with any earlier one. The shared instance
 * f, set up in the static block, seeds the builder and the parser g.
 */
package com.google.b.a;

import java.io.IOException;

public final class ao extends com.google.g.o<ao, ao.a_2> implements com.google.firebase.firestore.e.b_2 {
   private static final ao f = new ao();
   private String d;
   private com.google.b.a.i e;
   private static volatile com.google.g.ac<ao> g;

   static {
      f.w();
   }

   private ao() {
      this.d = "";
   }

   private com.google.b.a.i d() {
      return this.e == null?com.google.b.a.i.f():this.e;
   }

   @Override
   public final void a(com.google.g.i output) throws IOException {
      // An empty d is skipped, and a null e is skipped; b() applies the same two tests.
      if(!this.d.isEmpty()) {
         output.a(1, this.d);
      }

      if(this.e != null) {
         // Within this branch e is non-null, so d() returns e itself.
         output.a(2, this.d());
      }

   }

   @Override
   public final int b() {
      // Sizes other than -1 come from the cache in c; otherwise they are computed and stored.
      int size = this.c;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if(!this.d.isEmpty()) {
            size = com.google.g.i.b(1, this.d) + 0;
         }

         if(this.e != null) {
            size += com.google.g.i.b(2, this.d());
         }

         this.c = size;
         return size;
      }
   }

   @Override
   protected final Object a(com.google.g.o.i method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ao();
      case IS_INITIALIZED:
         return f;
      // There are no list fields, so nothing needs doing here.
      case MAKE_IMMUTABLE:
         return null;
      case NEW_BUILDER:
         return new ao.a_2();
      case VISIT:
         com.google.g.o.j visitor = (com.google.g.o.j)arg0;
         ao other = (ao)arg1;
         // The string's presence is its non-emptiness; e is compared by reference, and null stands
         // for unset.
         this.d = visitor.a(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
         this.e = visitor.a(this.e, other.e);
         com.google.g.o.h mergeVisitor = com.google.g.o.h.a;
         return this;
      case MERGE_FROM_STREAM:
         com.google.g.h input = (com.google.g.h)arg0;
         com.google.g.m extensionRegistry = (com.google.g.m)arg1;
         boolean done = false;

         while(!done) {
            try {
               int tag = input.a();
               if(tag != 0) {
                  if(tag == 10) {
                     this.d = input.l();
                     continue;
                  }

                  // 18 is 2*8+2. When e is already set, its builder takes the newly read value
                  // through b(), and builder.d() replaces e. Otherwise the read value is stored.
                  if(tag == 18) {
                     com.google.b.a.i.a_2 builder = null;
                     if(this.e != null) {
                        builder = this.e.y();
                     }

                     this.e = input.a(com.google.b.a.i.g(), extensionRegistry);
                     if(builder != null) {
                        builder.b(this.e);
                        this.e = (com.google.b.a.i)builder.d();
                     }
                     continue;
                  }

                  // Unknown tags go to input.b; a false result ends the loop.
                  if(input.b(tag)) {
                     continue;
                  }
               }

               done = true;
            } catch (com.google.g.t protocolException) {
               throw new RuntimeException(protocolException.a(this));
            } catch (IOException ioException) {
               throw new RuntimeException((new com.google.g.t(ioException.getMessage())).a(this));
            }
         }
      // The read loop falls through and returns f.
      case GET_DEFAULT_INSTANCE:
         return f;
      case GET_PARSER:
         // The second null check under the class lock keeps a single parser in g.
         if(g == null) {
            synchronized(ao.class) {
               if(g == null) {
                  g = new com.google.g.o.b_2(f);
               }
            }
         }

         return g;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static ao a() {
      return f;
   }

   public static final class a_2 extends com.google.g.o.a_2<ao, ao.a_2> implements com.google.firebase.firestore.e.b_2 {
      private a_2() {
         super(ao.f);
      }

      a_2(byte ignored) {
         this();
      }
   }
}
