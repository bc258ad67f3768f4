/*
 * Holds three strings d, e, f (numbers 1 to 3) and two nested values: g of type ap (number 4) and
 * h_3 of type as (number 5). Private accessors d() and e() return the field or a substitute while
 * it is null. The dispatch method a(method, arg0, arg1) creates instances, combines them through a
 * visitor and reads them from a tagged stream. No field is a list, so MAKE_IMMUTABLE has nothing
 * to do. There is no bit field, so VISIT only reassigns the five fields. The shared instance i_2
 * seeds the builder and the parser j.
 */
package com.google.b.a;

import java.io.IOException;

public final class am extends com.google.g.o<am, am.a_2> implements com.google.firebase.firestore.e.b_2 {
   private static final am i_2 = new am();
   private String d;
   private String e;
   private String f;
   private ap g;
   private as h_3;
   private static volatile com.google.g.ac<am> j;

   static {
      i_2.w();
   }

   private am() {
      this.d = "";
      this.e = "";
      this.f = "";
   }

   /**
    * Returns g, or ap.f() while g is null.
    */
   private ap d() {
      return this.g == null?ap.f():this.g;
   }

   /**
    * Returns h_3, or as.d() while h_3 is null.
    */
   private as e() {
      return this.h_3 == null?as.d():this.h_3;
   }

   @Override
   public final void a(com.google.g.i output) throws IOException {
      // Strings are skipped while empty; the checks run in field order 1 to 5, and b() repeats
      // them exactly.
      if(!this.d.isEmpty()) {
         output.a(1, this.d);
      }

      if(!this.e.isEmpty()) {
         output.a(2, this.e);
      }

      if(!this.f.isEmpty()) {
         output.a(3, this.f);
      }

      // Because g is non-null inside this branch, d() hands back g itself. The same holds for e()
      // and h_3 below.
      if(this.g != null) {
         output.a(4, this.d());
      }

      if(this.h_3 != null) {
         output.a(5, this.e());
      }

   }

   @Override
   public final int b() {
      // A cached value other than -1 is returned; otherwise the five parts are summed into c.
      int size = this.c;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if(!this.d.isEmpty()) {
            size = com.google.g.i.b(1, this.d) + 0;
         }

         if(!this.e.isEmpty()) {
            size += com.google.g.i.b(2, this.e);
         }

         if(!this.f.isEmpty()) {
            size += com.google.g.i.b(3, this.f);
         }

         if(this.g != null) {
            size += com.google.g.i.b(4, this.d());
         }

         if(this.h_3 != null) {
            size += com.google.g.i.b(5, this.e());
         }

         this.c = size;
         return size;
      }
   }

   @Override
   protected final Object a(com.google.g.o.i method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new am();
      case IS_INITIALIZED:
         return i_2;
      case MAKE_IMMUTABLE:
         return null;
      case NEW_BUILDER:
         return new am.a_2();
      case VISIT:
         com.google.g.o.j visitor = (com.google.g.o.j)arg0;
         am other = (am)arg1;
         // For each string the visitor gets a non-empty flag for both sides. The nested values are
         // passed as plain references, and null stands for unset.
         this.d = visitor.a(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
         this.e = visitor.a(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
         this.f = visitor.a(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
         this.g = visitor.a(this.g, other.g);
         this.h_3 = visitor.a(this.h_3, other.h_3);
         com.google.g.o.h mergeVisitor = com.google.g.o.h.a;
         return this;
      case MERGE_FROM_STREAM:
         com.google.g.h input = (com.google.g.h)arg0;
         com.google.g.m extensionRegistry = (com.google.g.m)arg1;
         boolean done = false;

         while(!done) {
            try {
               // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2. 34 = 4*8+2 and 42 = 5*8+2
               // hold the nested values.
               int tag = input.a();
               if(tag != 0) {
                  if(tag == 10) {
                     this.d = input.l();
                     continue;
                  }

                  if(tag == 18) {
                     this.e = input.l();
                     continue;
                  }

                  if(tag == 26) {
                     this.f = input.l();
                     continue;
                  }

                  if(tag == 34) {
                     // When g already holds a value, the newly read ap goes into g's builder
                     // through b(), and the builder's d() result replaces g. On a first
                     // occurrence, the read value is stored directly.
                     ap.a_2 builder = null;
                     if(this.g != null) {
                        builder = this.g.y();
                     }

                     this.g = input.a(ap.g(), extensionRegistry);
                     if(builder != null) {
                        builder.b(this.g);
                        this.g = (ap)builder.d();
                     }
                     continue;
                  }

                  if(tag == 42) {
                     // Field 5 follows the same pattern, using as.e() as the read prototype.
                     as.a_2 builder = null;
                     if(this.h_3 != null) {
                        builder = this.h_3.y();
                     }

                     this.h_3 = input.a(as.e(), extensionRegistry);
                     if(builder != null) {
                        builder.b(this.h_3);
                        this.h_3 = (as)builder.d();
                     }
                     continue;
                  }

                  // An unknown tag goes to input.b; a false result ends reading.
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
      // The read loop has no return and falls through, so MERGE_FROM_STREAM returns i_2.
      case GET_DEFAULT_INSTANCE:
         return i_2;
      case GET_PARSER:
         // The class lock and second null check ensure a single parser in j.
         if(j == null) {
            synchronized(am.class) {
               if(j == null) {
                  j = new com.google.g.o.b_2(i_2);
               }
            }
         }

         return j;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static am a() {
      return i_2;
   }

   public static final class a_2 extends com.google.g.o.a_2<am, am.a_2> implements com.google.firebase.firestore.e.b_2 {
      private a_2() {
         super(am.i_2);
      }

      a_2(byte ignored) {
         this();
      }
   }
}
