/*
 * Implements o5.e_2 with an int-tagged object whose apply casts its argument to byte[] and returns
 * it, and whose registerAdapters fills a given ia.a registry with 200 class-to-handler pairs
 * through c. A shared tag-0 instance is created lazily by ensureInstance, while IDENTITY holds a
 * tag-1 instance built when the class loads. registerAdapters reads no field of this object, so
 * any instance gives the same registrations, and calling it again repeats all 200 c calls on the
 * registry passed in.
 */
package app.misc;

import app.misc.*;

/**
 * The tag has no effect on registerAdapters, and apply returns the same result for every tag, so
 * instance, IDENTITY and any other instance behave alike.
 */
public final class ConverterRegistry implements o5.e_2 {
    /**
     * Null until ensureInstance runs; the field is public and not final, so code outside
     * ensureInstance can also overwrite it.
     */
    public static ConverterRegistry instance;
    /**
     * Read only by the switch in apply, where tag 2 and all other tags end in the same cast.
     */
    public final int value;
    /**
     * Built during class initialization with tag 1, separately from instance, which ensureInstance
     * builds with tag 0.
     */
    public static final ConverterRegistry IDENTITY = new ConverterRegistry(1);

    /**
     * Accepts any int without checking it.
     */
    public ConverterRegistry(int value) {
        this.value = value;
    }

    /**
     * Being static synchronized, it locks on the ConverterRegistry class object, so two threads
     * calling it together create only one tag-0 instance; a second call finds instance non-null
     * and keeps the existing object.
     */
    public static synchronized void ensureInstance() {
        // Only a null field triggers creation, so an instance stored here by other code is left as
        // it is.
        if (instance == null) {
            instance = new ConverterRegistry(0);
        }
    }

    // Pairs each class with its handler instance in the given registry.
    public void registerAdapters(ia.a package_private_ia_registry) {
        // First of 200 c calls, each passing a key class and the handler object to pair with it;
        // the registry receives them in this order.
        package_private_ia_registry.c(yb_2.class, u5_2.a_2);
        package_private_ia_registry.c(nf_2.class, p9_2.a_2);
        package_private_ia_registry.c(zb.class, v5.a_2);
        package_private_ia_registry.c(cc_2.class, x5_2.a_2);
        package_private_ia_registry.c(te.u_2.class, w5_2.a_2);
        package_private_ia_registry.c(bc_2.class, y5_2.a_2);
        package_private_ia_registry.c(ta_2.class, n4_2.a_2);
        package_private_ia_registry.c(sa.class, m4_2.a_2);
        package_private_ia_registry.c(lb_2.class, j5_2.a_2);
        package_private_ia_registry.c(af_2.class, z8_2.a_2);
        package_private_ia_registry.c(ra_2.class, l4_2.a_2);
        package_private_ia_registry.c(qa_2.class, k4_2.a_2);
        package_private_ia_registry.c(id_2.class, i7_2.a_2);
        package_private_ia_registry.c(hg_2.class, b5_2.a_2);
        package_private_ia_registry.c(hb_2.class, e5_2.a_2);
        package_private_ia_registry.c(eb_2.class, a5_2.a_2);
        package_private_ia_registry.c(jd_2.class, j7_2.a_2);
        package_private_ia_registry.c(we_2.class, w8_2.a_2);
        package_private_ia_registry.c(ye_2.class, x8.a_2);
        package_private_ia_registry.c(ve_2.class, v8.a_2);
        package_private_ia_registry.c(gc_2.class, e6.a_2);
        package_private_ia_registry.c(gg_2.class, t3_2.a_2);
        package_private_ia_registry.c(hc_2.class, f6_2.a_2);
        package_private_ia_registry.c(rd_2.class, r7_2.a_2);
        // Reading ThrowingMapperFour.INSTANCE here initializes that class on first use, so its
        // static u1.a chain runs during the first registerAdapters call if nothing loaded it
        // earlier; its a method throws for every value.
        package_private_ia_registry.c(ud_2.class, ThrowingMapperFour.INSTANCE);
        package_private_ia_registry.c(td_2.class, t7.a_2);
        package_private_ia_registry.c(sd_2.class, s7_2.a_2);
        package_private_ia_registry.c(ee_2.class, d8_2.a_2);
        package_private_ia_registry.c(fe_2.class, e8_2.a_2);
        package_private_ia_registry.c(he_2.class, g8_2.a_2);
        package_private_ia_registry.c(ge_2.class, f8.a_2);
        package_private_ia_registry.c(fc.class, d6_2.a_2);
        package_private_ia_registry.c(ie_2.class, h8_2.a_2);
        package_private_ia_registry.c(je_2.class, j8_2.a_2);
        package_private_ia_registry.c(ke_2.class, k8_2.a_2);
        package_private_ia_registry.c(le_2.class, l8_2.a_2);
        package_private_ia_registry.c(pe_2.class, o8_2.a_2);
        package_private_ia_registry.c(oe_2.class, p8_2.a_2);
        package_private_ia_registry.c(de_2.class, z7_2.a_2);
        package_private_ia_registry.c(pb_2.class, o5_2.a_2);
        package_private_ia_registry.c(be_2.class, b8_2.a_2);
        package_private_ia_registry.c(zd_2.class, a8.a_2);
        package_private_ia_registry.c(ce_2.class, c8_2.a_2);
        package_private_ia_registry.c(ze_2.class, y8_2.a_2);
        package_private_ia_registry.c(tf_2.class, v9_2.a_2);
        package_private_ia_registry.c(ea_2.class, y3_2.a_2);
        package_private_ia_registry.c(ca_2.class, w3_2.a_2);
        // As with ThrowingMapperFour, the first read of INSTANCE runs ThrowingMapperEight's static
        // chain, and its a method throws for every value.
        package_private_ia_registry.c(ba_2.class, ThrowingMapperEight.INSTANCE);
        package_private_ia_registry.c(da_2.class, x3_2.a_2);
        package_private_ia_registry.c(ga.class, a4_2.a_2);
        package_private_ia_registry.c(fa_2.class, z3.a_2);
        package_private_ia_registry.c(ha_2.class, b4_2.a_2);
        package_private_ia_registry.c(ja_2.class, c4_2.a_2);
        package_private_ia_registry.c(ka_2.class, d4_2.a_2);
        package_private_ia_registry.c(la_2.class, f4.a_2);
        package_private_ia_registry.c(ma_2.class, g4_2.a_2);
        package_private_ia_registry.c(x1_2.class, p3_2.a_2);
        package_private_ia_registry.c(z1_2.class, r3_2.a_2);
        package_private_ia_registry.c(y1_2.class, q3_2.a_2);
        package_private_ia_registry.c(nb_2.class, m5_2.a_2);
        package_private_ia_registry.c(ua_2.class, o4_2.a_2);
        package_private_ia_registry.c(n0_2.class, b2_2.a_2);
        package_private_ia_registry.c(m0_2.class, d2_2.a_2);
        package_private_ia_registry.c(cb_2.class, y4.a_2);
        package_private_ia_registry.c(p0_2.class, e2_2.a_2);
        package_private_ia_registry.c(o0_2.class, f2_2.a_2);
        package_private_ia_registry.c(b1_2.class, q2_2.a_2);
        package_private_ia_registry.c(a1_2.class, r2_2.a_2);
        package_private_ia_registry.c(r0_2.class, g2_2.a_2);
        package_private_ia_registry.c(q0_2.class, h2_2.a_2);
        package_private_ia_registry.c(h1_2.class, w2_2.a_2);
        package_private_ia_registry.c(g1_2.class, x2_2.a_2);
        package_private_ia_registry.c(l1_2.class, a3_2.a_2);
        package_private_ia_registry.c(k1_2.class, b3_2.a_2);
        package_private_ia_registry.c(w1_2.class, n3_2.a_2);
        // SettingsSnapshot is final, so only objects of exactly that class match this key's class.
        package_private_ia_registry.c(SettingsSnapshot.class, o3_2.a_2);
        package_private_ia_registry.c(n1.class, c3_2.a_2);
        package_private_ia_registry.c(m1_2.class, e3_2.a_2);
        package_private_ia_registry.c(p1_2.class, f3_2.a_2);
        package_private_ia_registry.c(o1_2.class, g3_2.a_2);
        package_private_ia_registry.c(bg_2.class, c9_2.a_2);
        package_private_ia_registry.c(uf_2.class, p4_2.a_2);
        package_private_ia_registry.c(yf.class, c6_2.a_2);
        package_private_ia_registry.c(xf_2.class, b6_2.a_2);
        package_private_ia_registry.c(vf_2.class, c5_2.a_2);
        package_private_ia_registry.c(ag_2.class, b9_2.a_2);
        package_private_ia_registry.c(zf_2.class, a9_2.a_2);
        package_private_ia_registry.c(cg_2.class, d9_2.a_2);
        package_private_ia_registry.c(wf_2.class, k5_2.a_2);
        package_private_ia_registry.c(fg_2.class, x9_2.a_2);
        package_private_ia_registry.c(eg_2.class, y9_2.a_2);
        package_private_ia_registry.c(dg_2.class, w9_2.a_2);
        package_private_ia_registry.c(cf_2.class, f9_2.a_2);
        package_private_ia_registry.c(mb_2.class, l5_2.a_2);
        package_private_ia_registry.c(qb_2.class, p5_2.a_2);
        // ThrowingMapperTwo's static chain, six h0.class wraps deep, runs here on first access;
        // its a method throws for every value.
        package_private_ia_registry.c(aa_2.class, ThrowingMapperTwo.INSTANCE);
        package_private_ia_registry.c(ib.class, g5_2.a_2);
        package_private_ia_registry.c(ob_2.class, n5_2.a_2);
        package_private_ia_registry.c(db_2.class, z4_2.a_2);
        package_private_ia_registry.c(wa_2.class, r4_2.a_2);
        package_private_ia_registry.c(xa.class, s4.a_2);
        package_private_ia_registry.c(va_2.class, q4_2.a_2);
        package_private_ia_registry.c(ya_2.class, t4_2.a_2);
        package_private_ia_registry.c(ec_2.class, a6_2.a_2);
        package_private_ia_registry.c(dc_2.class, z5_2.a_2);
        package_private_ia_registry.c(l0.class, a2_2.a_2);
        package_private_ia_registry.c(qf_2.class, s9_2.a_2);
        // Reading ThrowingMapperSix.INSTANCE first initializes that class and runs its three-level
        // chain; its a method throws for every value.
        package_private_ia_registry.c(sf_2.class, ThrowingMapperSix.INSTANCE);
        package_private_ia_registry.c(rf_2.class, t9_2.a_2);
        package_private_ia_registry.c(z9_2.class, s3_2.a_2);
        package_private_ia_registry.c(pa_2.class, j4_2.a_2);
        package_private_ia_registry.c(oa_2.class, i4_2.a_2);
        package_private_ia_registry.c(na_2.class, h4_2.a_2);
        package_private_ia_registry.c(fd_2.class, e7_2.a_2);
        package_private_ia_registry.c(hd_2.class, g7_2.a_2);
        package_private_ia_registry.c(gd_2.class, f7.a_2);
        package_private_ia_registry.c(z0.class, o2_2.a_2);
        package_private_ia_registry.c(y0_2.class, p2_2.a_2);
        package_private_ia_registry.c(kd_2.class, k7_2.a_2);
        package_private_ia_registry.c(nd_2.class, n7_2.a_2);
        package_private_ia_registry.c(ld_2.class, l7_2.a_2);
        package_private_ia_registry.c(md_2.class, m7_2.a_2);
        package_private_ia_registry.c(d1_2.class, s2_2.a_2);
        package_private_ia_registry.c(c1_2.class, t2.a_2);
        package_private_ia_registry.c(hf_2.class, k9_2.a_2);
        package_private_ia_registry.c(gf_2.class, j9_2.a_2);
        package_private_ia_registry.c(of_2.class, q9_2.a_2);
        package_private_ia_registry.c(pf_2.class, r9_2.a_2);
        package_private_ia_registry.c(vd_2.class, v7_2.a_2);
        package_private_ia_registry.c(yd_2.class, y7_2.a_2);
        package_private_ia_registry.c(wd_2.class, w7_2.a_2);
        package_private_ia_registry.c(xd_2.class, x7_2.a_2);
        package_private_ia_registry.c(kb_2.class, i5.a_2);
        package_private_ia_registry.c(j1_2.class, y2_2.a_2);
        package_private_ia_registry.c(i1_2.class, z2_2.a_2);
        package_private_ia_registry.c(jb_2.class, h5.a_2);
        package_private_ia_registry.c(fb_2.class, d5_2.a_2);
        package_private_ia_registry.c(od_2.class, o7_2.a_2);
        package_private_ia_registry.c(qd_2.class, q7_2.a_2);
        package_private_ia_registry.c(pd_2.class, p7_2.a_2);
        // ThrowingMapperOne is initialized here on first access and its a method throws for every
        // value.
        package_private_ia_registry.c(f1_2.class, ThrowingMapperOne.INSTANCE);
        // ThrowingMapperSeven is initialized here on first access and its a method throws for
        // every value.
        package_private_ia_registry.c(e1_2.class, ThrowingMapperSeven.INSTANCE);
        // ThrowingMapperThree's chain is the shallowest of the nine throwing mappers, with two
        // h0.class wraps; its a method throws for every value.
        package_private_ia_registry.c(vc_2.class, ThrowingMapperThree.INSTANCE);
        package_private_ia_registry.c(wc_2.class, v6_2.a_2);
        package_private_ia_registry.c(xc_2.class, w6_2.a_2);
        // ProgressDialogHelper and OperatorListDialog on the next line are abstract classes with
        // only static members, so these keys are classes that cannot be instantiated directly.
        package_private_ia_registry.c(ProgressDialogHelper.class, k2_2.a_2);
        package_private_ia_registry.c(OperatorListDialog.class, l2_2.a_2);
        package_private_ia_registry.c(sc_2.class, r6_2.a_2);
        package_private_ia_registry.c(tc_2.class, s6_2.a_2);
        // ContextComponents is likewise abstract with only static helpers.
        package_private_ia_registry.c(ContextComponents.class, t6_2.a_2);
        package_private_ia_registry.c(t0_2.class, i2_2.a_2);
        package_private_ia_registry.c(s0_2.class, j2_2.a_2);
        package_private_ia_registry.c(yc_2.class, x6_2.a_2);
        package_private_ia_registry.c(zc_2.class, y6_2.a_2);
        package_private_ia_registry.c(ad_2.class, z6_2.a_2);
        package_private_ia_registry.c(bd_2.class, a7_2.a_2);
        package_private_ia_registry.c(x0_2.class, m2_2.a_2);
        package_private_ia_registry.c(w0_2.class, n2_2.a_2);
        package_private_ia_registry.c(ef.class, g9_2.a_2);
        package_private_ia_registry.c(df.class, h9_2.a_2);
        package_private_ia_registry.c(rb_2.class, q5_2.a_2);
        package_private_ia_registry.c(tb_2.class, s5_2.a_2);
        package_private_ia_registry.c(sb_2.class, r5_2.a_2);
        // IndexChecks is also abstract with a single static check.
        package_private_ia_registry.c(IndexChecks.class, t5_2.a_2);
        package_private_ia_registry.c(qe_2.class, q8_2.a_2);
        package_private_ia_registry.c(re_2.class, r8_2.a_2);
        package_private_ia_registry.c(s1_2.class, j3.a_2);
        package_private_ia_registry.c(r1_2.class, k3_2.a_2);
        package_private_ia_registry.c(jf_2.class, l9_2.a_2);
        package_private_ia_registry.c(me.class, m8_2.a_2);
        package_private_ia_registry.c(ne_2.class, n8_2.a_2);
        package_private_ia_registry.c(q1_2.class, h3_2.a_2);
        package_private_ia_registry.c(n8.a.class, i3_2.a_2);
        package_private_ia_registry.c(ff_2.class, i9_2.a_2);
        package_private_ia_registry.c(rc_2.class, i6_2.a_2);
        package_private_ia_registry.c(qc_2.class, q6_2.a_2);
        package_private_ia_registry.c(nc_2.class, n6_2.a_2);
        package_private_ia_registry.c(mc_2.class, m6_2.a_2);
        package_private_ia_registry.c(oc_2.class, o6_2.a_2);
        package_private_ia_registry.c(pc_2.class, p6_2.a_2);
        package_private_ia_registry.c(lc_2.class, l6_2.a_2);
        package_private_ia_registry.c(ic_2.class, h6_2.a_2);
        package_private_ia_registry.c(kc_2.class, k6_2.a_2);
        package_private_ia_registry.c(jc_2.class, j6_2.a_2);
        package_private_ia_registry.c(dd_2.class, c7_2.a_2);
        package_private_ia_registry.c(s7.b_2.class, w4_2.a_2);
        package_private_ia_registry.c(cd_2.class, b7_2.a_2);
        package_private_ia_registry.c(ed_2.class, d7_2.a_2);
        package_private_ia_registry.c(ab_2.class, v4_2.a_2);
        package_private_ia_registry.c(bb_2.class, x4_2.a_2);
        package_private_ia_registry.c(bf_2.class, e9_2.a_2);
        package_private_ia_registry.c(se_2.class, s8_2.a_2);
        package_private_ia_registry.c(mf_2.class, o9_2.a_2);
        // ThrowingMapperFive is initialized here on first access and its a method throws for every
        // value.
        package_private_ia_registry.c(ue_2.class, ThrowingMapperFive.INSTANCE);
        package_private_ia_registry.c(te_2.class, t8_2.a_2);
        package_private_ia_registry.c(kf.class, m9_2.a_2);
        package_private_ia_registry.c(u1_2.class, l3_2.a_2);
        package_private_ia_registry.c(t1_2.class, m3_2.a_2);
        package_private_ia_registry.c(lf_2.class, n9_2.a_2);
        // Last of the 200 pairs; ThrowingMapperEleven's chain, the deepest of the nine throwing
        // mappers with eleven h0.class wraps, runs here on first access.
        package_private_ia_registry.c(za_2.class, ThrowingMapperEleven.INSTANCE);
    }

    // Every variant passes the value through as a byte array.
    @Override
    public Object apply(Object object) {
        byte[] bytes;
        // Tag 2 leaves the switch through its empty case and reaches the cast after it, while
        // every other tag takes the default branch; both return the same reference, a null
        // argument comes back as null, and a non-byte[] argument throws ClassCastException.
        switch (this.value) {
            default: {
                bytes = (byte[])object;
                return bytes;
            }
            case 2: 
        }
        bytes = (byte[])object;
        return bytes;
    }
}
