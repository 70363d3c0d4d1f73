-- The content that the app ships: one application with its main menu (home, shows, calendar,
-- places, more), a few shows and events with their performances, two theatres, the settings
-- that switch its add-ons on. Images are <pk>.png under remoteImagePath/<applicationCode>/.
-- Performances are given as days after the day the database is built, so they lie ahead.

INSERT INTO ZAPPLICATION (Z_PK, ZCODE, ZNAME, ZLANGUAGES) VALUES (1, 'ntfi', 'Showtime', 'it,en');

INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES
    (1, 1, 'addOnSeasonEnabled', 'true'),
    (2, 1, 'addOnChatEnabled', 'true'),
    (3, 1, 'addOnBeaconEnabled', 'true'),
    (4, 1, 'addOnBeaconEventsEnabled', 'false'),
    (5, 1, 'addOnCampaignEnabled', 'false'),
    (6, 1, 'addOnTourEnabled', 'false'),
    (7, 1, 'ticketInAppEnabled', 'true'),
    (8, 1, 'advertisingEnabled', 'false'),
    (9, 1, 'bookingEmailRecipient', 'biglietteria@showtime.example'),
    (10, 1, 'seasonContactEmail', 'abbonamenti@showtime.example'),
    (11, 1, 'emailSocialUrl', 'info@showtime.example'),
    (12, 1, 'customerSignUpFields', '{"mandatoryKeys":["firstName","lastName"],"fields":{"firstName":true,"lastName":true,"city":true}}');

INSERT INTO ZPOIGROUP (Z_PK, ZORDERNUM, ZAPPLICATION, ZCODE) VALUES (1, 1, 1, 'teatri');
INSERT INTO ZPOIGROUPTRANSLATION (Z_PK, ZPOIGROUP, ZLANG, ZTITLE) VALUES
    (1, 1, 'it', 'Teatri'),
    (2, 1, 'en', 'Theatres');

INSERT INTO ZPOI (Z_PK, ZGROUPID, ZAPPLICATION, ZPOIGROUP, ZLATITUDE, ZLONGITUDE, ZCODE) VALUES
    (1, 1, 1, 1, 45.5397, 10.2212, 'sht'),
    (2, 1, 1, 1, 45.5373, 10.2246, 'prc');
INSERT INTO ZPOITRANSLATION (Z_PK, ZPOI, ZLANG, ZTITLE, ZSUBTITLE, ZHTML) VALUES
    (1, 1, 'it', 'Teatro Centrale', 'Corso Zanardelli 9', '<p>La sala principale, 900 posti.</p>'),
    (2, 1, 'en', 'Central Theatre', 'Corso Zanardelli 9', '<p>The main hall, 900 seats.</p>'),
    (3, 2, 'it', 'Teatro del Parco', 'Via Felice Cavallotti 20', '<p>La sala piccola, 300 posti.</p>'),
    (4, 2, 'en', 'Park Theatre', 'Via Felice Cavallotti 20', '<p>The small hall, 300 seats.</p>');

INSERT INTO ZLOCATIONREGION (Z_PK, ZTYPE, ZNAME, ZNOTIFICATIONMESSAGE, ZGEOFENCELATITUDE, ZGEOFENCELONGITUDE, ZGEOFENCERADIUS, ZPOI) VALUES
    (1, 2, 'teatro-centrale', 'Benvenuto al Teatro Centrale', 45.5397, 10.2212, 150, 1);

-- The main menu (1010) and its entries: 1011 home, 1012 cards, 1016 calendar, 1020 places on the
-- map, 1019 more; the more menu holds 1021 venue map, 1022 page, 1024 and 1025 reviews.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZORDERNUM, ZCHILDSEARCHENABLED, ZCHILDSECTIONINGCRITERIA, ZTAGS) VALUES
    (1, 1010, NULL, 1, 0, 0, NULL),
    (2, 1011, 1, 1, 0, 0, '$landing'),
    (3, 1012, 1, 2, 1, 0, NULL),
    (4, 1016, 1, 3, 0, 2, NULL),
    (5, 1020, 1, 4, 0, 0, NULL),
    (6, 1019, 1, 5, 0, 0, NULL),
    (50, 1021, 6, 1, 0, 0, NULL),
    (51, 1022, 6, 2, 0, 0, NULL),
    (52, 1024, 6, 3, 0, 0, NULL),
    (53, 1025, 6, 4, 0, 0, NULL);

-- Cards: the home's, the groups of the shows and of the calendar, then the shows and events.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZPOI, ZORDERNUM, ZSHAREENABLED, ZFAVOURITEID, ZSOCIALID, ZTAGS, ZEXTRA2, ZEXTRA3) VALUES
    (10, 0, 2, NULL, 1, 0, 'fav-item-10', NULL, NULL, NULL, NULL),
    (11, 0, 2, NULL, 2, 0, 'fav-item-11', NULL, NULL, NULL, NULL),
    (20, 0, 3, NULL, 1, 0, NULL, NULL, NULL, NULL, NULL),
    (21, 0, 3, NULL, 2, 0, NULL, NULL, NULL, NULL, NULL),
    (30, 0, 4, NULL, 1, 0, NULL, NULL, NULL, NULL, NULL),
    (40, 0, 20, 1, 1, 1, 'fav-item-40', 'ntfi-item-40', '$buyable,prosa', '150', '101,102'),
    (41, 0, 20, 2, 2, 1, 'fav-item-41', 'ntfi-item-41', '$buyable,prosa', '120', NULL),
    (42, 0, 21, 1, 1, 1, 'fav-item-42', 'ntfi-item-42', '$bookable,danza', '110', NULL),
    (43, 0, 30, 2, 1, 1, 'fav-item-43', 'ntfi-item-43', 'musica', '90', NULL),
    (44, 0, 30, 1, 2, 1, 'fav-item-44', 'ntfi-item-44', 'musica', '100', NULL);

INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZSUBTITLE, ZTEXTVALUE, ZHTML) VALUES
    (1, 1, 'it', 'Menu', NULL, NULL, NULL),
    (2, 1, 'en', 'Menu', NULL, NULL, NULL),
    (3, 2, 'it', 'Home', NULL, NULL, NULL),
    (4, 2, 'en', 'Home', NULL, NULL, NULL),
    (5, 3, 'it', 'Spettacoli', NULL, NULL, NULL),
    (6, 3, 'en', 'Shows', NULL, NULL, NULL),
    (7, 4, 'it', 'Calendario', NULL, NULL, NULL),
    (8, 4, 'en', 'Calendar', NULL, NULL, NULL),
    (9, 5, 'it', 'Teatri', NULL, NULL, NULL),
    (10, 5, 'en', 'Theatres', NULL, NULL, NULL),
    (11, 6, 'it', 'Altro', NULL, NULL, NULL),
    (12, 6, 'en', 'More', NULL, NULL, NULL),
    (13, 50, 'it', 'Mappa dei teatri', NULL, NULL, NULL),
    (14, 50, 'en', 'Theatre map', NULL, NULL, NULL),
    (15, 51, 'it', 'Chi siamo', NULL, NULL, '<p>Due sale, una stagione di prosa, danza e musica.</p>'),
    (16, 51, 'en', 'About us', NULL, NULL, '<p>Two halls, one season of drama, dance and music.</p>'),
    (17, 52, 'it', 'Recensisci il teatro', NULL, NULL, NULL),
    (18, 52, 'en', 'Review the theatre', NULL, NULL, NULL),
    (19, 53, 'it', 'Valuta l''app', NULL, NULL, NULL),
    (20, 53, 'en', 'Rate the app', NULL, NULL, NULL),
    (21, 10, 'it', 'Benvenuti', 'La nuova stagione', 'Tutti gli spettacoli in un''app.', '<p>Scopri la stagione e compra i biglietti.</p>'),
    (22, 10, 'en', 'Welcome', 'The new season', 'Every show in one app.', '<p>Discover the season and buy your tickets.</p>'),
    (23, 11, 'it', 'Abbonamenti', 'Scegli i tuoi spettacoli', NULL, '<p>Con l''abbonamento scegli cinque spettacoli.</p>'),
    (24, 11, 'en', 'Season tickets', 'Choose your shows', NULL, '<p>A season ticket gives you five shows.</p>'),
    (25, 20, 'it', 'Prosa', NULL, NULL, NULL),
    (26, 20, 'en', 'Drama', NULL, NULL, NULL),
    (27, 21, 'it', 'Danza', NULL, NULL, NULL),
    (28, 21, 'en', 'Dance', NULL, NULL, NULL),
    (29, 30, 'it', 'Stagione', NULL, NULL, NULL),
    (30, 30, 'en', 'Season', NULL, NULL, NULL),
    (31, 40, 'it', 'Amleto', 'di William Shakespeare', 'Compagnia del Teatro Centrale', '<p>Il principe di Danimarca e la sua vendetta.</p>'),
    (32, 40, 'en', 'Hamlet', 'by William Shakespeare', 'Central Theatre Company', '<p>The prince of Denmark and his revenge.</p>'),
    (33, 41, 'it', 'La locandiera', 'di Carlo Goldoni', 'Compagnia del Parco', '<p>Mirandolina e i suoi ospiti.</p>'),
    (34, 41, 'en', 'The Mistress of the Inn', 'by Carlo Goldoni', 'Park Company', '<p>Mirandolina and her guests.</p>'),
    (35, 42, 'it', 'Il lago dei cigni', 'musica di Čajkovskij', 'Balletto Centrale', '<p>Il balletto in quattro atti.</p>'),
    (36, 42, 'en', 'Swan Lake', 'music by Tchaikovsky', 'Central Ballet', '<p>The ballet in four acts.</p>'),
    (37, 43, 'it', 'Concerto d''inverno', 'Orchestra da camera', NULL, '<p>Vivaldi e Mozart.</p>'),
    (38, 43, 'en', 'Winter concert', 'Chamber orchestra', NULL, '<p>Vivaldi and Mozart.</p>'),
    (39, 44, 'it', 'Jazz al Centrale', 'Trio', NULL, '<p>Standard e nuove composizioni.</p>'),
    (40, 44, 'en', 'Jazz at the Central', 'Trio', NULL, '<p>Standards and new pieces.</p>');

INSERT INTO ZRERUN (Z_PK, ZDATE, ZFAVOURITEID, ZSOCIALID, ZITEM, ZPOI) VALUES
    (401, strftime('%s', 'now', 'start of day', '+7 days', '+19 hours') * 1000, 'fav-rerun-401', 'ntfi-rerun-401', 40, 1),
    (402, strftime('%s', 'now', 'start of day', '+8 days', '+19 hours') * 1000, 'fav-rerun-402', 'ntfi-rerun-402', 40, 1),
    (411, strftime('%s', 'now', 'start of day', '+14 days', '+19 hours') * 1000, 'fav-rerun-411', 'ntfi-rerun-411', 41, 2),
    (421, strftime('%s', 'now', 'start of day', '+21 days', '+18 hours') * 1000, 'fav-rerun-421', 'ntfi-rerun-421', 42, 1),
    (431, strftime('%s', 'now', 'start of day', '+10 days', '+20 hours') * 1000, 'fav-rerun-431', 'ntfi-rerun-431', 43, 2),
    (441, strftime('%s', 'now', 'start of day', '+12 days', '+20 hours') * 1000, 'fav-rerun-441', 'ntfi-rerun-441', 44, 1);

-- A show's or an event's date is its first performance.
UPDATE ZITEM SET ZDATE = (SELECT MIN(ZRERUN.ZDATE) FROM ZRERUN WHERE ZRERUN.ZITEM = ZITEM.Z_PK)
    WHERE Z_PK IN (SELECT ZITEM FROM ZRERUN);

INSERT INTO ZIMAGE (Z_PK, ZITEM, ZPOI, ZAPPLICATION, ZORDERNUM, ZIMAGETYPE) VALUES
    (1, 40, NULL, 1, 1, 'png'),
    (2, 40, NULL, 1, 2, 'png'),
    (3, 41, NULL, 1, 1, 'png'),
    (4, 42, NULL, 1, 1, 'png'),
    (5, 43, NULL, 1, 1, 'png'),
    (6, 44, NULL, 1, 1, 'png'),
    (7, 10, NULL, 1, 1, 'png'),
    (8, 11, NULL, 1, 1, 'png'),
    (9, NULL, 1, 1, 1, 'png'),
    (10, NULL, 2, 1, 1, 'png');
INSERT INTO ZIMAGETRANSLATION (Z_PK, ZIMAGE, ZLANG, ZTITLE) VALUES
    (1, 1, 'it', 'La locandina'),
    (2, 1, 'en', 'The poster');

-- J30 location consent and region monitoring: monitoring with the persistent notification.
INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES
    (301, 1, 'regionMonitoringMode', 'highResponsiveness');

-- J03 recently viewed: a Recents tab (1013) in the main menu.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZORDERNUM, ZCHILDSEARCHENABLED, ZCHILDSECTIONINGCRITERIA, ZTAGS) VALUES
    (1030, 1013, 1, 6, 0, 0, NULL);
INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZSUBTITLE) VALUES
    (1030, 1030, 'it', 'Recenti', 'Visti di recente'),
    (1031, 1030, 'en', 'Recents', 'Recently viewed');

-- J15 choosing seats and fares: the order provider whose ticketing the app runs natively.
INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES (151, 1, 'orderProvider', 'vivaticket');

-- J32 what is on in the theatre I am in: the in-theatre cards (1102) of the Central Theatre.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZPOI, ZORDERNUM, ZSHAREENABLED) VALUES
    (3200, 1102, NULL, 1, 1, 0),
    (3201, 1102, NULL, 1, 2, 0);
INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZSUBTITLE) VALUES
    (3200, 3200, 'it', 'Amleto: il secondo atto', 'Alle 21:15 in sala grande'),
    (3201, 3200, 'en', 'Hamlet: the second act', 'At 9:15 pm in the main hall'),
    (3202, 3201, 'it', 'Il bar del foyer', 'Aperto durante l''intervallo'),
    (3203, 3201, 'en', 'The foyer bar', 'Open in the interval');

-- J23 user area, privacy: the privacy policy (1101) that the profile form links to.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZORDERNUM, ZCHILDSEARCHENABLED, ZCHILDSECTIONINGCRITERIA, ZTAGS) VALUES
    (2301, 1101, NULL, 1, 0, 0, NULL);
INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZHTML) VALUES
    (2301, 2301, 'it', 'Privacy', '<p>Trattiamo i tuoi dati solo per i servizi che chiedi.</p>'),
    (2302, 2301, 'en', 'Privacy', '<p>We use your data only for the services that you ask for.</p>');

-- J34/J35 audio guide and tour media: the tour add-on on; a Tour tab (1026) holding one tour with
-- two stops (1026, whose audios and images from the fourth on are the tour media), each with its
-- audio (<translation pk>.mp3 under remoteAudioPath/<applicationCode>/<language>/).
UPDATE ZSETTING SET ZVALUE = 'true' WHERE ZKEY = 'addOnTourEnabled';
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZORDERNUM, ZCHILDSEARCHENABLED, ZCHILDSECTIONINGCRITERIA, ZTAGS) VALUES
    (340, 1026, 1, 7, 0, 0, NULL),
    (341, 0, 340, 1, 0, 0, NULL),
    (342, 1026, 341, 1, 0, 0, NULL),
    (343, 1026, 341, 2, 0, 0, NULL);
INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZSUBTITLE) VALUES
    (340, 340, 'en', 'Tour', NULL),
    (341, 341, 'en', 'Theatre tour', NULL),
    (342, 342, 'en', 'The foyer', 'Stop 1'),
    (343, 343, 'en', 'The main hall', 'Stop 2');
INSERT INTO ZAUDIO (Z_PK, ZITEM, ZAPPLICATION, ZORDERNUM) VALUES
    (341, 342, 1, 1),
    (342, 343, 1, 2);
INSERT INTO ZAUDIOTRANSLATION (Z_PK, ZAUDIO, ZLANG, ZTITLE, ZSUBTITLE, ZAUDIOTYPE, ZSIZE) VALUES
    (341, 341, 'en', 'Welcome to the foyer', 'Stop 1', 'mp3', 16263),
    (342, 342, 'en', 'Under the stage lights', 'Stop 2', 'mp3', 16263);
INSERT INTO ZIMAGE (Z_PK, ZITEM, ZAPPLICATION, ZORDERNUM, ZIMAGETYPE) VALUES
    (341, 342, 1, 1, 'png'),
    (342, 342, 1, 2, 'png'),
    (343, 342, 1, 3, 'png'),
    (344, 342, 1, 4, 'png');

-- J25 chat rooms: a group of chats (1111) whose two items, with their social ids, are the rooms.
INSERT INTO ZITEM (Z_PK, ZTYPE, ZITEM, ZORDERNUM, ZCHILDSEARCHENABLED, ZCHILDSECTIONINGCRITERIA, ZSOCIALID) VALUES
    (1250, 1111, NULL, 7, 0, 0, NULL),
    (1251, 0, 1250, 1, 0, 0, 'ntfi-chat-1251'),
    (1252, 0, 1250, 2, 0, 0, 'ntfi-chat-1252');
INSERT INTO ZITEMTRANSLATION (Z_PK, ZITEM, ZLANG, ZTITLE, ZSUBTITLE) VALUES
    (1250, 1250, 'it', 'Chat', NULL),
    (1251, 1250, 'en', 'Chats', NULL),
    (1252, 1251, 'it', 'Biglietteria', 'Chiedi alla biglietteria'),
    (1253, 1251, 'en', 'Box office', 'Ask the box office'),
    (1254, 1252, 'it', 'Dietro le quinte', 'Parla con la compagnia'),
    (1255, 1252, 'en', 'Backstage', 'Talk to the company');

-- J17 the external web shop: the season card is sold in the web shop, whose new-order and
-- complete-order pages the app knows by their content.
UPDATE ZITEM SET ZTAGS = '$buyable' WHERE Z_PK = 11;
INSERT INTO ZMEDIA (Z_PK, ZAPPLICATION, ZITEM, ZTARGETTYPE, ZURL, ZORDERNUM) VALUES
    (171, 1, 11, '3', 'http://127.0.0.1:18080/shop/11', 1);
INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES
    (171, 1, 'newOrderScrapingContent', 'Your order'),
    (172, 1, 'completeOrderScrapingContent', 'Thank you for your order');

-- J18 my tickets: the ticket provider's client, which shows the user area's Tickets tab.
INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES (181, 1, 'providerClientId', 'showtime-app');

-- J19 the season card: its holder adds the shows of the card (extra5 set).
UPDATE ZITEM SET ZEXTRA5 = '5' WHERE Z_PK = 11;
INSERT INTO ZSETTING (Z_PK, ZAPPLICATION, ZKEY, ZVALUE) VALUES (191, 1, 'seasonBookingEmail', 'abbonamenti@showtime.example');
