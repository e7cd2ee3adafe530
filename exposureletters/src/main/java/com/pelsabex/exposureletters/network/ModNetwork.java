/*
 * Registers the mod's five server-bound and three client-bound payloads under one protocol
 * version. Each handler only forwards to ServerHandlers or ClientHooks, which do the work.
 */
package com.pelsabex.exposureletters.network;

import com.pelsabex.exposureletters.client.ClientHooks;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides register under the version string "1"; the two sides match only while they
        // use the same string.
        PayloadRegistrar r = event.registrar("1");

        // Server-bound.
        r.playToServer(Payloads.EditNote.TYPE, Payloads.EditNote.CODEC, (p, ctx) -> ServerHandlers.editNote(p, ctx));
        r.playToServer(Payloads.TakeFromLectern.TYPE, Payloads.TakeFromLectern.CODEC, (p, ctx) -> ServerHandlers.takeFromLectern(p, ctx));
        r.playToServer(Payloads.RequestLecternSync.TYPE, Payloads.RequestLecternSync.CODEC, (p, ctx) -> ServerHandlers.requestLecternSync(p, ctx));
        r.playToServer(Payloads.UpdateEnvelope.TYPE, Payloads.UpdateEnvelope.CODEC, (p, ctx) -> ServerHandlers.updateEnvelope(p, ctx));
        r.playToServer(Payloads.SaveNewspaper.TYPE, Payloads.SaveNewspaper.CODEC, (p, ctx) -> ServerHandlers.saveNewspaper(p, ctx));

        // Client-bound.
        r.playToClient(Payloads.OpenLecternNote.TYPE, Payloads.OpenLecternNote.CODEC, (p, ctx) -> ClientHooks.openNoteOnLectern(p.pos(), p.content()));
        // ClientHooks takes the content before the position here, the reverse of the payload's
        // field order.
        r.playToClient(Payloads.OpenLecternNewspaper.TYPE, Payloads.OpenLecternNewspaper.CODEC, (p, ctx) -> ClientHooks.openNewspaperReader(p.content(), p.pos()));
        r.playToClient(Payloads.SyncLectern.TYPE, Payloads.SyncLectern.CODEC, (p, ctx) -> ClientHooks.syncLectern(p.pos(), p.book()));
    }

    /**
     * Static holder with no instances.
     */
    private ModNetwork() {}
}
