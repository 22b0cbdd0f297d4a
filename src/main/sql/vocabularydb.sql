-- vocabularydb.sql
-- Builds vocabularydb.db, the word database of the vocabulary app
-- (opened through SQLiteAssetHelper by app.data.VocabularyOpenHelper).
-- Build with:  sqlite3 vocabularydb.db < vocabularydb.sql
--
-- Three word lists, each with its own lesson table:
--   essentail_words / essentail_lesson   (167 lessons; phases start at 1, 57, 152)
--   ielts_words     / ielts_lesson       (390 lessons; phases start at 1, 131, 261)
--   gredailywords   / gredailylesson     (5 lessons)
-- A word belongs to a lesson through sublevel = lesson id.
-- This is a small working set of words, not a full dictionary.
-- All fav and meaningquizscore values start at 0; NULL example/meaning/usage
-- fields are hidden by the app's screens.

BEGIN TRANSACTION;

DROP TABLE IF EXISTS essentail_words;
DROP TABLE IF EXISTS ielts_words;
DROP TABLE IF EXISTS gredailywords;
DROP TABLE IF EXISTS essentail_lesson;
DROP TABLE IF EXISTS ielts_lesson;
DROP TABLE IF EXISTS gredailylesson;

------------------------------------------------------------------------------
-- Tables
------------------------------------------------------------------------------

CREATE TABLE essentail_words (
    id             INTEGER PRIMARY KEY,
    word           TEXT,
    part_of_speech TEXT,
    meaning        TEXT,
    example_1      TEXT,
    example_2      TEXT,
    example_3      TEXT,
    example_4      TEXT,
    example_5      TEXT,
    example_6      TEXT,
    example_7      TEXT,
    example_8      TEXT,
    example_9      TEXT,
    fav            INTEGER NOT NULL DEFAULT 0,
    sublevel       INTEGER
);

CREATE TABLE ielts_words (
    id             INTEGER PRIMARY KEY,
    word           TEXT,
    part_of_speech TEXT,
    meaning        TEXT,
    example_1      TEXT,
    example_2      TEXT,
    example_3      TEXT,
    example_4      TEXT,
    example_5      TEXT,
    example_6      TEXT,
    example_7      TEXT,
    example_8      TEXT,
    example_9      TEXT,
    fav            INTEGER NOT NULL DEFAULT 0,
    sublevel       INTEGER,
    ielts_module   TEXT          -- 'academic' or 'general'
);

CREATE TABLE gredailywords (
    id        INTEGER PRIMARY KEY,
    word      TEXT,
    meaning1  TEXT,
    usage1    TEXT,
    meaning2  TEXT,
    usage2    TEXT,
    meaning3  TEXT,
    usage3    TEXT,
    fav       INTEGER NOT NULL DEFAULT 0,
    sublevel  INTEGER
);

CREATE TABLE essentail_lesson (
    id               INTEGER PRIMARY KEY,
    lesson_name      TEXT,
    meaningquizscore INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE ielts_lesson (
    id               INTEGER PRIMARY KEY,
    lesson_name      TEXT,
    meaningquizscore INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE gredailylesson (
    id               INTEGER PRIMARY KEY,
    lesson_name      TEXT,
    meaningquizscore INTEGER NOT NULL DEFAULT 0
);

------------------------------------------------------------------------------
-- Lessons ('Lesson 1', 'Lesson 2', ...), generated rather than listed
------------------------------------------------------------------------------

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 167)
INSERT INTO essentail_lesson (id, lesson_name) SELECT i, 'Lesson ' || i FROM n;

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 390)
INSERT INTO ielts_lesson (id, lesson_name) SELECT i, 'Lesson ' || i FROM n;

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 5)
INSERT INTO gredailylesson (id, lesson_name) SELECT i, 'Lesson ' || i FROM n;

------------------------------------------------------------------------------
-- Essential words
-- Lesson 1 (phase one), lesson 2, lesson 57 (phase two), lesson 152 (phase three)
------------------------------------------------------------------------------

INSERT INTO essentail_words
    (id, word, part_of_speech, meaning, example_1, example_2, example_3, example_4, example_5, sublevel)
VALUES
    -- Lesson 1
    (1, 'abandon', 'verb', 'to leave someone or something behind for good; to give up completely',
        'The sailors had to abandon the sinking ship.',
        'She refused to abandon her plan, even when it got hard.',
        'Many farms were abandoned during the long drought.',
        NULL, NULL, 1),
    (2, 'absorb', 'verb', 'to take in a liquid, heat or information and hold it',
        'A sponge absorbs water quickly.',
        'Dark clothes absorb more heat from the sun.',
        'It took me a while to absorb all the new rules.',
        'Plants absorb light through their leaves.',
        NULL, 1),
    (3, 'brave', 'adjective', 'ready to face danger or pain without showing fear',
        'The brave firefighter ran back into the building.',
        'It was brave of you to tell the truth.',
        NULL, NULL, NULL, 1),
    (4, 'curious', 'adjective', 'eager to know or learn about something',
        'The curious child asked a hundred questions.',
        'I''m curious about how this machine works.',
        'Cats are curious animals.',
        NULL, NULL, 1),
    (5, 'decline', 'verb', 'to become smaller, weaker or fewer; also, to refuse politely',
        'Sales declined sharply last winter.',
        'He declined the invitation because he was busy.',
        NULL, NULL, NULL, 1),

    -- Lesson 2
    (6, 'modest', 'adjective', 'not talking much about your own abilities or success; also, not large or expensive',
        'She''s very modest about her success.',
        'They live in a modest house near the river.',
        NULL, NULL, NULL, 2),
    (7, 'neglect', 'verb', 'to fail to give enough care or attention to someone or something',
        'Don''t neglect your health when you''re busy.',
        NULL, NULL, NULL, NULL, 2),
    (8, 'obscure', 'adjective', 'not well known; or not clear and hard to understand',
        'The book was written by an obscure poet.',
        'The meaning of the last line is obscure.',
        NULL, NULL, NULL, 2),

    -- Lesson 57
    (9, 'compel', 'verb', 'to force someone to do something',
        'The heavy rain compelled us to stay indoors.',
        'The law compels drivers to wear seat belts.',
        'Nobody can compel you to sign it.',
        NULL, NULL, 57),
    (10, 'consent', 'noun', 'permission or agreement to let something happen',
        'Children need a parent''s consent to join the trip.',
        'He took the car without his father''s consent.',
        NULL, NULL, NULL, 57),
    (11, 'eager', 'adjective', 'wanting very much to do or have something',
        'The students were eager to start the experiment.',
        'We''re eager for news from home.',
        'An eager crowd waited outside the stadium.',
        'She was always eager to help.',
        NULL, 57),
    (12, 'fragile', 'adjective', 'easily broken or damaged',
        'Be careful, those glasses are fragile.',
        'The old man''s health is fragile.',
        NULL, NULL, NULL, 57),
    (13, 'gather', 'verb', 'to come together in one place, or to collect things together',
        'A crowd gathered to watch the parade.',
        'We gathered wood for the fire.',
        'Let''s gather our things and go.',
        NULL, NULL, 57),

    -- Lesson 152
    (14, 'abundant', 'adjective', 'existing in large amounts; more than enough',
        'Fish are abundant in this lake.',
        'The region has abundant rainfall.',
        NULL, NULL, NULL, 152),
    (15, 'hesitate', 'verb', 'to pause before doing or saying something because you are unsure',
        'Don''t hesitate to call me if you need help.',
        'She hesitated at the door before knocking.',
        'He hesitated for a moment, then said yes.',
        NULL, NULL, 152),
    (16, 'inevitable', 'adjective', 'certain to happen and impossible to avoid',
        'With so little training, defeat was inevitable.',
        'Some mistakes are inevitable when you learn a language.',
        'Change is inevitable.',
        'The inevitable question came at the end of the talk.',
        'It''s inevitable that prices will rise.',
        152),
    (17, 'keen', 'adjective', 'very interested in something, or eager to do it',
        'He''s a keen gardener.',
        NULL, NULL, NULL, NULL, 152),
    (18, 'linger', 'verb', 'to stay somewhere longer than needed, or to last for a long time',
        'The smell of smoke lingered in the room.',
        'We lingered over coffee after dinner.',
        NULL, NULL, NULL, 152);

------------------------------------------------------------------------------
-- IELTS words
-- Academic: lessons 1, 2 and 261.  General: lessons 131 and 132.
------------------------------------------------------------------------------

INSERT INTO ielts_words
    (id, word, part_of_speech, meaning, example_1, example_2, example_3, example_4, example_5, sublevel, ielts_module)
VALUES
    -- Lesson 1 (academic)
    (1, 'abstract', 'adjective', 'based on general ideas rather than real, physical things',
        'Freedom is an abstract idea.',
        'The lecture was too abstract for most of the students.',
        'Abstract art does not try to show things as they really look.',
        NULL, NULL, 1, 'academic'),
    (2, 'accumulate', 'verb', 'to gather or build up gradually over time',
        'Dust accumulates quickly in a closed room.',
        'Over the years she accumulated a large collection of books.',
        NULL, NULL, NULL, 1, 'academic'),
    (3, 'analyse', 'verb', 'to study something in detail in order to understand or explain it',
        'Researchers analysed data from over 2,000 patients.',
        'The essay asks you to analyse the causes of the war.',
        'We need to analyse why the project failed.',
        'Scientists analyse soil samples in the lab.',
        NULL, 1, 'academic'),
    (4, 'coherent', 'adjective', 'logical and clear, with parts that fit together well',
        'Your essay needs a more coherent structure.',
        'She was too tired to give a coherent answer.',
        NULL, NULL, NULL, 1, 'academic'),
    (5, 'derive', 'verb', 'to get something from a particular source',
        'Many English words are derived from Latin.',
        NULL, NULL, NULL, NULL, 1, 'academic'),

    -- Lesson 2 (academic)
    (6, 'consequence', 'noun', 'a result of an action or situation, often a bad one',
        'Rising sea levels are one consequence of global warming.',
        'He didn''t think about the consequences of his decision.',
        NULL, NULL, NULL, 2, 'academic'),
    (7, 'criteria', 'noun', 'the standards used for judging or deciding something (plural of criterion)',
        'The scholarship has strict criteria for selection.',
        'What criteria do examiners use to mark essays?',
        NULL, NULL, NULL, 2, 'academic'),

    -- Lesson 131 (general)
    (8, 'accommodation', 'noun', 'a place to live or stay, such as a room, flat or house',
        'The university helps new students find accommodation.',
        'Hotel accommodation is expensive in the summer.',
        'Is breakfast included in the price of the accommodation?',
        NULL, NULL, 131, 'general'),
    (9, 'budget', 'noun', 'a plan of how much money you have and how you will spend it',
        'We''re on a tight budget this month.',
        'The council has cut the budget for public libraries.',
        NULL, NULL, NULL, 131, 'general'),
    (10, 'commute', 'verb', 'to travel regularly between home and work or school',
        'I commute to the city by train every day.',
        'Many people commute more than an hour each way.',
        'She''s tired of commuting in heavy traffic.',
        NULL, NULL, 131, 'general'),
    (11, 'convenient', 'adjective', 'suitable for your needs or plans; easy to use or reach',
        'Is Tuesday a convenient time for the meeting?',
        'The flat is convenient for shops and buses.',
        NULL, NULL, NULL, 131, 'general'),
    (12, 'queue', 'noun', 'a line of people or vehicles waiting for something',
        'There was a long queue at the post office.',
        NULL, NULL, NULL, NULL, 131, 'general'),

    -- Lesson 132 (general)
    (13, 'abroad', 'adverb', 'in or to a foreign country',
        'She''s planning to study abroad next year.',
        'My brother has lived abroad for ten years.',
        NULL, NULL, NULL, 132, 'general'),
    (14, 'absence', 'noun', 'the fact of being away from a place, or of something not being there',
        'Her absence from work was noticed by everyone.',
        'In the absence of a teacher, the students ran the class themselves.',
        NULL, NULL, NULL, 132, 'general'),
    (15, 'complaint', 'noun', 'a statement that something is wrong or not good enough',
        'I''d like to make a complaint about the noise.',
        'The shop received several complaints about the product.',
        'Complaints should be made in writing.',
        NULL, NULL, 132, 'general'),

    -- Lesson 261 (academic)
    (16, 'abolish', 'verb', 'to officially end a law, system or custom',
        'Many countries have abolished the death penalty.',
        'The school abolished its uniform rules last year.',
        NULL, NULL, NULL, 261, 'academic'),
    (17, 'empirical', 'adjective', 'based on observation or experiment rather than theory',
        'There is little empirical evidence for this claim.',
        'The study takes an empirical approach.',
        'Empirical data was collected from over 300 schools.',
        'His theory was later supported by empirical research.',
        NULL, 261, 'academic'),
    (18, 'fluctuate', 'verb', 'to change often, especially going up and down in level or amount',
        'Prices fluctuate according to demand.',
        'Temperatures fluctuated between 10 and 25 degrees.',
        NULL, NULL, NULL, 261, 'academic'),
    (19, 'hypothesis', 'noun', 'an idea or explanation that has not yet been proved and can be tested',
        'The experiment was designed to test the hypothesis.',
        'Scientists proposed a new hypothesis to explain the results.',
        'Their hypothesis was not supported by the data.',
        NULL, NULL, 261, 'academic'),
    (20, 'significant', 'adjective', 'large or important enough to have an effect or be noticed',
        'There has been a significant increase in the number of students.',
        'The results were not statistically significant.',
        'This was a significant moment in the country''s history.',
        'Diet plays a significant role in health.',
        'It''s a significant decision, so take your time.',
        261, 'academic');

------------------------------------------------------------------------------
-- GRE words (lessons 1 and 2)
------------------------------------------------------------------------------

INSERT INTO gredailywords
    (id, word, meaning1, usage1, meaning2, usage2, meaning3, usage3, sublevel)
VALUES
    -- Lesson 1
    (1, 'abate',
        'to become less strong or intense',
        'We waited for the storm to abate before setting out.',
        '(law) to put an end to something harmful, such as a nuisance',
        'The city ordered the factory to abate the noise.',
        'to reduce or lower an amount, such as a tax or a price',
        'The council agreed to abate the tax for small businesses.',
        1),
    (2, 'aberrant',
        'departing from what is normal, usual or expected',
        'The scientist repeated the test to rule out an aberrant result.',
        NULL, NULL, NULL, NULL, 1),
    (3, 'capricious',
        'likely to change mood or behaviour suddenly and without a clear reason',
        'The capricious manager changed the schedule every week.',
        '(of weather, luck, etc.) changing suddenly and unpredictably',
        'Farmers here depend on a capricious climate.',
        NULL, NULL, 1),
    (4, 'laconic',
        'using very few words',
        'His laconic reply was simply ''No.''',
        NULL, NULL, NULL, NULL, 1),
    (5, 'obdurate',
        'stubbornly refusing to change one''s opinion or course of action',
        'Despite the protests, the mayor remained obdurate.',
        'hard-hearted; not moved by pity',
        'The obdurate landlord ignored the family''s pleas.',
        NULL, NULL, 1),

    -- Lesson 2
    (6, 'enervate',
        'to make someone feel weak and drained of energy',
        'The long, humid summer enervated everyone in the office.',
        NULL, NULL, NULL, NULL, 2),
    (7, 'placate',
        'to make someone less angry or hostile',
        'The airline offered free meals to placate the delayed passengers.',
        NULL, NULL, NULL, NULL, 2),
    (8, 'prodigal',
        'spending money or resources freely and wastefully',
        'The prodigal government soon ran out of funds.',
        'giving or having something in large amounts; lavish',
        'She was prodigal with her praise for the young actors.',
        '(noun) a person who leaves home to live wastefully and later returns, sorry',
        'The prodigal came home after years of wandering.',
        2),
    (9, 'prosaic',
        'dull and ordinary; lacking imagination or excitement',
        'The strange noise had a prosaic explanation: the pipes were old.',
        'having the plain style of prose rather than poetry',
        'Critics found the poem''s language too prosaic.',
        NULL, NULL, 2),
    (10, 'venerate',
        'to treat someone or something with deep respect',
        'The villagers venerate their elders.',
        NULL, NULL, NULL, NULL, 2);

COMMIT;
