/*
 * Holds a string e (number 1), a list f of z values (number 2) and a com.google.g.g value g_3
 * (number 3). It fills them from a tagged input stream or from another instance through the
 * dispatch method a(method, arg0, arg1). One shared instance h_3 is built and passed to w() in the
 * static block; a() returns it, the builder a_2 starts from it, and the parser i_2 is built from
 * it on first request. The output method a and the size method b walk the same fields in the same
 * order and skip the same defaults, so they must be changed together.
 */
package com.google.b.a;

import java.io.IOException;

public final class ak extends com.google.g.o<ak, ak.a_2> implements com.google.firebase.firestore.e.b_2 {
   private static final ak h_3 = new ak();
   /**
    * Only written in VISIT, where the other instance's bits are ORed in when the visitor is
    * com.google.g.o.h.a.
    */
   private int d;
   private String e;
   private com.google.g.s.c_2<z> f;
   private com.google.g.g g_3;
   private static volatile com.google.g.ac<ak> i_2;

   static {
      h_3.w();
   }

   private ak() {
      this.e = "";
      this.f = A();
      this.g_3 = com.google.g.g.a;
   }

   @Override
   public final void a(com.google.g.i output) throws IOException {
      // An empty e is skipped here and in b(), so an empty string adds nothing.
      if(!this.e.isEmpty()) {
         output.a(1, this.e);
      }

      for(int i = 0; i < this.f.size(); ++i) {
         output.a(2, this.f.get(i));
      }

      // g_3 is skipped while its c() check is true, which b() mirrors.
      if(!this.g_3.c()) {
         output.a(3, this.g_3);
      }

   }

   @Override
   public final int b() {
      // c holds the computed size, with -1 meaning not yet computed; the sum below runs on that
      // first call and later calls return the stored value.
      int size = this.c;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if(!this.e.isEmpty()) {
            size = com.google.g.i.b(1, this.e) + 0;
         }

         for(int i = 0; i < this.f.size(); ++i) {
            size += com.google.g.i.b(2, this.f.get(i));
         }

         if(!this.g_3.c()) {
            size += com.google.g.i.b(3, this.g_3);
         }

         this.c = size;
         return size;
      }
   }

   @Override
   protected final Object a(com.google.g.o.i method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ak();
      case IS_INITIALIZED:
         return h_3;
      case MAKE_IMMUTABLE:
         // Only the list f is handed to b() here; the string and g_3 need no step.
         this.f.b();
         return null;
      case NEW_BUILDER:
         return new ak.a_2();
      case VISIT:
         com.google.g.o.j visitor = (com.google.g.o.j)arg0;
         ak other = (ak)arg1;
         // The visitor is told whether each side's e is non-empty and picks the result from that.
         this.e = visitor.a(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
         this.f = visitor.a(this.f, other.f);
         // Presence of g_3 is judged by reference inequality with com.google.g.g.a, the value the
         // constructor assigns.
         this.g_3 = visitor.a(this.g_3 != com.google.g.g.a, this.g_3, other.g_3 != com.google.g.g.a, other.g_3);
         if(visitor == com.google.g.o.h.a) {
            this.d |= other.d;
         }
         return this;
      case MERGE_FROM_STREAM:
         com.google.g.h input = (com.google.g.h)arg0;
         com.google.g.m extensionRegistry = (com.google.g.m)arg1;
         boolean done = false;

         while(!done) {
            try {
               // Each tag is field number times 8 plus wire type: 10 = 1*8+2, 18 = 2*8+2, 26 =
               // 3*8+2. A tag of 0 ends the loop.
               int tag = input.a();
               if(tag != 0) {
                  if(tag == 10) {
                     this.e = input.l();
                     continue;
                  }

                  if(tag == 18) {
                     // When the list fails its a() check it is replaced through com.google.g.o.a
                     // before the add.
                     if(!this.f.a()) {
                        this.f = com.google.g.o.a(this.f);
                     }

                     this.f.add(input.a(z.k(), extensionRegistry));
                     continue;
                  }

                  if(tag == 26) {
                     this.g_3 = input.m();
                     continue;
                  }

                  // Any other tag goes to input.b; true keeps reading, false ends the loop.
                  if(input.b(tag)) {
                     continue;
                  }
               }

               done = true;
            } catch (com.google.g.t protocolException) {
               throw new RuntimeException(protocolException.a(this));
            } catch (IOException ioException) {
               // An IOException is first wrapped in com.google.g.t with the same message, so both
               // failure kinds leave as a RuntimeException built the same way.
               throw new RuntimeException((new com.google.g.t(ioException.getMessage())).a(this));
            }
         }
      // MERGE_FROM_STREAM has no return of its own and falls through here, so it returns h_3 after
      // reading.
      case GET_DEFAULT_INSTANCE:
         return h_3;
      case GET_PARSER:
         // Double-checked locking on the volatile i_2 means racing threads build only one parser.
         if(i_2 == null) {
            synchronized(ak.class) {
               if(i_2 == null) {
                  i_2 = new com.google.g.o.b_2(h_3);
               }
            }
         }

         return i_2;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static ak a() {
      return h_3;
   }

   public static final class a_2 extends com.google.g.o.a_2<ak, ak.a_2> implements com.google.firebase.firestore.e.b_2 {
      private a_2() {
         super(ak.h_3);
      }

      a_2(byte ignored) {
         this();
      }
   }
}
