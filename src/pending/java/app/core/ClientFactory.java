/*
 * Zero-argument factory whose id picks one of several results. Ids 0 and 5 return Unit, id 1
 * returns TRUE, and id 2 returns a random int. Ids 3 and 4 look up SQLite session methods by
 * reflection and return null if the lookup fails. Id 6 and every other id build an HTTP client and
 * then an ApiService on top of it. Each call to a() builds a new result, and nothing is cached
 * here.
 */
package app.core;

import app.core.j_2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import api.ApiService;
import api.RequestInterceptor;

import com.ralvilio.activity.ParentActivity;

import interceptor.ClientInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.m_2;

public final class ClientFactory implements gf.a {
    /**
     * Fixed at construction and read on every a() call to choose the branch.
     */
    public final int id;

    public ClientFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object a() {
        int id = this.id;
        // Shared Unit value returned by ids 0 and 5.
        kotlin.Unit unit = m_2.a;
        Method method = null;
        switch (id) {
            case 0:
                return unit;
            case 1:
                return Boolean.TRUE;
            case 2:
                kotlin.random.Random companion = kotlin.random.Random.Default;
                // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 gives 65536 to
                // 2147483647 (Integer.MAX_VALUE), so the sum never overflows.
                return Integer.valueOf(kotlin.random.Random.Default.nextInt(2147418112) + 65536);
            case 3:
                try {
                    // A null parameter array asks for the no-argument overload.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    // The method is not public, so access checks are turned off before it is
                    // invoked.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                return method;
            case 4:
                try {
                    // Reads the lazily held session getter; if it is null, the lookup is skipped
                    // and null is returned.
                    Method sessionGetter = (Method) ((kotlin.Lazy) l2.c_2.u).getValue();
                    if (sessionGetter != null) {
                        Class<?> returnType = sessionGetter.getReturnType();
                        if (returnType != null) {
                            // Searches the getter's return type for beginTransaction(int,
                            // SQLiteTransactionListener, int, CancellationSignal).
                            method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 5:
                int i = ParentActivity.initFlag;
                return unit;
            case 6: {
                bg.c0_2 client;
                // A local-network base URL gets a different interceptor setup.
                if (!qf.h.l("https://www.service.example/mRechargeWSA/", "192.168", false)) {
                    bg.b0_2 builder = new bg.b0_2();
                    ClientInterceptor interceptor = new ClientInterceptor(2);
                    // Interceptors run in list order: ClientInterceptor(2), then
                    // ClientInterceptor(0), and RequestInterceptor(0) is appended last after the
                    // timeouts.
                    ArrayList interceptors = builder.c;
                    interceptors.add(interceptor);
                    interceptors.add(new ClientInterceptor(0));
                    List specs = te.j_2.f(new bg.o_2[]{bg.o_2.f, bg.o_2.g, bg.o_2.e, bg.o_2.h});
                    // builder.A is cleared only when the new spec list differs, so setting the
                    // same list again keeps it.
                    if (!specs.equals(builder.r)) {
                        builder.A = null;
                    }
                    builder.r = cg.b_2.w(specs);
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    // Three one-minute durations set through a, b and c.
                    builder.a(1L, timeUnit);
                    builder.b(1L, timeUnit);
                    builder.c(1L, timeUnit);
                    interceptors.add(new RequestInterceptor(0));
                    client = new bg.c0_2(builder);
                } else {
                    bg.b0_2 builder = new bg.b0_2();
                    // This branch uses ClientInterceptor(3) in place of (2), sets no spec list and
                    // adds no RequestInterceptor.
                    ClientInterceptor interceptor = new ClientInterceptor(3);
                    ArrayList interceptors = builder.c;
                    interceptors.add(interceptor);
                    interceptors.add(new ClientInterceptor(0));
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    builder.a(1L, timeUnit);
                    builder.b(1L, timeUnit);
                    builder.c(1L, timeUnit);
                    client = new bg.c0_2(builder);
                }
                // Both branches share this tail: attach the client, add an rg.b_2(2) to the
                // builder's u list, build, and cast the result to ApiService.
                ua.t_2 apiBuilder = new ua.t_2(13);
                apiBuilder.a();
                apiBuilder.s = client;
                rg.b_2 factory = new rg.b_2(2);
                ((ArrayList) apiBuilder.u).add(factory);
                return (ApiService) apiBuilder.b().g();
            }
            default: {
                bg.c0_2 client;
                // Differs from id 6 in its interceptors: ClientInterceptor(0) followed by
                // RequestInterceptor(1), added after the spec list and timeouts.
                if (!qf.h.l("https://www.service.example/mRechargeWSA/", "192.168", false)) {
                    bg.b0_2 builder = new bg.b0_2();
                    List specs = te.j_2.f(new bg.o_2[]{bg.o_2.f, bg.o_2.g, bg.o_2.e, bg.o_2.h});
                    if (!specs.equals(builder.r)) {
                        builder.A = null;
                    }
                    builder.r = cg.b_2.w(specs);
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    builder.a(1L, timeUnit);
                    builder.b(1L, timeUnit);
                    builder.c(1L, timeUnit);
                    ClientInterceptor interceptor = new ClientInterceptor(0);
                    ArrayList interceptors = builder.c;
                    interceptors.add(interceptor);
                    interceptors.add(new RequestInterceptor(1));
                    client = new bg.c0_2(builder);
                } else {
                    // The other branch here keeps only the timeouts and a single
                    // ClientInterceptor(0).
                    bg.b0_2 builder = new bg.b0_2();
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    builder.a(1L, timeUnit);
                    builder.b(1L, timeUnit);
                    builder.c(1L, timeUnit);
                    ClientInterceptor interceptor = new ClientInterceptor(0);
                    builder.c.add(interceptor);
                    client = new bg.c0_2(builder);
                }
                ua.t_2 apiBuilder = new ua.t_2(13);
                apiBuilder.a();
                apiBuilder.s = client;
                rg.b_2 factory = new rg.b_2(2);
                ((ArrayList) apiBuilder.u).add(factory);
                return (ApiService) apiBuilder.b().g();
            }
        }
    }

    /**
     * source is ignored and id is 0, so a() returns Unit.
     */
    public ClientFactory(j_2 source) {
        this.id = 0;
    }
}
